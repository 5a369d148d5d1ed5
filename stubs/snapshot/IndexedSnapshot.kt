// Stands in for Firebase Realtime Database's IndexedNode (not served): a node with its index.
package snapshot

class IndexedSnapshot(@JvmField val node: SnapshotNode)
