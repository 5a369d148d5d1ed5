// Stands in for Firestore's IndexOffset: a = read time, b = document key, c = largest batch id;
// b(other) orders offsets, c(document) is the offset of a document.
package y4

class IndexOffset(@JvmField val a: Long, @JvmField val b: DocumentKey, @JvmField val c: Int) {
    fun b(other: IndexOffset) = compareValuesBy(this, other, { it.a }, { it.b }, { it.c })

    companion object {
        @JvmStatic
        fun c(document: MutableDocument) = IndexOffset(document.readTime, document.key, -1)
    }
}
