// Stands in for Firebase Realtime Database's CacheNode (not served): a cached node, whether it is complete, whether it is filtered.
package cache

import snapshot.ChildName
import snapshot.EmptySnapshots
import snapshot.IndexedSnapshot

class CachedSnapshot(@JvmField val indexedNode: IndexedSnapshot, @JvmField val fullyInitialized: Boolean, private val filtered: Boolean) {
    fun isCompleteForChild(key: ChildName) =
        (fullyInitialized && !filtered) || indexedNode.node.getImmediateChild(key) !== EmptySnapshots.EMPTY
}
