// Stands in for Firebase Realtime Database's Node (not served): a value or its named children.
package snapshot

import database.DataPath

interface SnapshotNode {
    fun getValue(exportFormat: Boolean): Any?
    fun isLeafNode(): Boolean
    fun getImmediateChild(key: ChildName): SnapshotNode
    fun updateImmediateChild(key: ChildName, node: SnapshotNode): SnapshotNode
    fun getChild(path: DataPath): SnapshotNode
}
