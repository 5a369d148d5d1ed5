// Stands in for Firebase Realtime Database's NodeFilter (not served): applies child, full-node and priority updates to an indexed node.
package com.google.firebase.database.core.view.filter

import com.google.firebase.database.core.Path
import com.google.firebase.database.snapshot.ChildKey
import com.google.firebase.database.snapshot.Index
import com.google.firebase.database.snapshot.IndexedNode
import com.google.firebase.database.snapshot.Node

interface NodeFilter {
    fun updateChild(path: IndexedNode?, key: ChildKey?, newChild: Node, affectedPath: Path, source: CompleteChildSource?, accumulator: ChildChangeAccumulator?): IndexedNode?

    fun updateFullNode(oldSnap: IndexedNode, newSnap: IndexedNode, accumulator: ChildChangeAccumulator?): IndexedNode

    fun updatePriority(path: IndexedNode?, newNode: Node?): IndexedNode?

    fun filtersNodes(): Boolean

    fun getIndexedFilter(): NodeFilter

    fun getIndex(): Index

    /** Where a filter finds children it does not hold. */
    interface CompleteChildSource
}
