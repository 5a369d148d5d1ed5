// Stands in for Firebase Realtime Database's WriteTree (not served): its visible writes.
package database

class WriteTreeView(@JvmField val writes: Any?)
