// Stands in for Firebase Realtime Database's NamedNode (not served): a child and its name.
package snapshot

class NamedChild(@JvmField val name: ChildName, @JvmField val node: SnapshotNode)
