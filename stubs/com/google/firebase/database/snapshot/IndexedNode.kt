// Stands in for Firebase Realtime Database's IndexedNode (not served): a node with the index its children are ordered by.
package com.google.firebase.database.snapshot

class IndexedNode @JvmOverloads constructor(val node: Node, val index: Index, val indexed: List<NamedNode>? = null) {
    fun updateChild(key: ChildKey?, child: Node) = IndexedNode(node.updateImmediateChild(key, child), index)
}
