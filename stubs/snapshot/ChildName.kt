// Stands in for Firebase Realtime Database's ChildKey (not served): one segment of a path.
package snapshot

data class ChildName(val name: String)
