// Stands in for Firebase Realtime Database's CompoundWrite (not served): the pending writes under a path.
package database

import snapshot.SnapshotNode
import trees.ValueTree

interface MergedWrites {
    val tree: ValueTree<*>
    fun getCompleteNode(path: DataPath): SnapshotNode?
    fun childWrites(path: DataPath): MergedWrites
    fun applyTo(node: SnapshotNode?): SnapshotNode
}
