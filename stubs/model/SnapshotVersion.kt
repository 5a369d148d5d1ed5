// Stands in for Firestore's SnapshotVersion (not served): a commit time.
package model

data class SnapshotVersion(val seconds: Long, val nanos: Int)
