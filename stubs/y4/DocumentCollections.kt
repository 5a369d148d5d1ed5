// Stands in for Firestore's DocumentCollections: EMPTY_DOCUMENT_MAP is the empty document map; insert adds a document and
// gives the new map, which iterates in key order.
package y4

import java.util.SortedMap

class DocumentCollections private constructor(private val map: SortedMap<DocumentKey, Any?>) : Iterable<Map.Entry<DocumentKey, Any?>> {
    fun insert(key: DocumentKey, document: Any?) = DocumentCollections(map.toSortedMap().apply { put(key, document) })

    fun size() = map.size

    override fun iterator() = map.entries.iterator()

    companion object {
        @JvmField
        val EMPTY_DOCUMENT_MAP = DocumentCollections(sortedMapOf())
    }
}
