// Stands in for Firebase Realtime Database's EmptyNode and ChildrenNode (not served): a node of named children, EMPTY having none.
package snapshot

import database.DataPath

object EmptySnapshots {
    val EMPTY: SnapshotNode = Children(emptyMap())

    private class Children(private val children: Map<ChildName, SnapshotNode>) : SnapshotNode, Iterable<NamedChild> {
        override fun getValue(exportFormat: Boolean) = children.takeIf { it.isNotEmpty() }?.entries?.associate { it.key.name to it.value.getValue(exportFormat) }

        override fun isLeafNode() = false

        override fun getImmediateChild(key: ChildName) = children[key] ?: EMPTY

        override fun updateImmediateChild(key: ChildName, node: SnapshotNode): SnapshotNode =
            Children(if (node === EMPTY) children - key else children + (key to node))

        // Only the front segment is followed here; Firebase's ChildrenNode walks the whole path.
        override fun getChild(path: DataPath): SnapshotNode =
            if (path.isEmpty()) this else getImmediateChild(path.getFront())

        override fun iterator() = children.map { NamedChild(it.key, it.value) }.iterator()
    }
}
