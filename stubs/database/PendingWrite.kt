// Stands in for Firebase Realtime Database's UserWriteRecord (not served): a write and where it goes.
package database

class PendingWrite(@JvmField val writeId: Long, @JvmField val path: DataPath)
