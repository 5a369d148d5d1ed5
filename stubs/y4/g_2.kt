// Stands in for Firestore's DocumentCollections: a is the empty document map; s adds a document and
// gives the new map, which iterates in key order.
package y4

import java.util.SortedMap

class g_2 private constructor(private val map: SortedMap<h_2, Any?>) : Iterable<Map.Entry<h_2, Any?>> {
    fun s(key: h_2, document: Any?) = g_2(map.toSortedMap().apply { put(key, document) })

    fun size() = map.size

    override fun iterator() = map.entries.iterator()

    companion object {
        @JvmField
        val a = g_2(sortedMapOf())
    }
}
