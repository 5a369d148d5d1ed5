// Stands in for Firebase Realtime Database's Node (not served): a snapshot node and its named children.
package com.google.firebase.database.snapshot

import com.google.firebase.database.core.Path

interface Node : Iterable<NamedNode> {
    fun getImmediateChild(key: ChildKey?): Node

    fun getChild(path: Path): Node

    fun updateImmediateChild(key: ChildKey?, child: Node): Node

    fun updatePriority(priority: Node?): Node

    fun hasChild(key: ChildKey?): Boolean

    fun isEmpty(): Boolean

    fun isLeafNode(): Boolean
}
