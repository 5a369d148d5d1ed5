// Stands in for Firestore's IndexOffset: readTime, documentKey and largestBatchId;
// compareTo(other) orders offsets, fromDocument(document) is the offset of a document.
package y4

class IndexOffset(@JvmField val readTime: Long, @JvmField val documentKey: DocumentKey, @JvmField val largestBatchId: Int) {
    fun compareTo(other: IndexOffset) = compareValuesBy(this, other, { it.readTime }, { it.documentKey }, { it.largestBatchId })

    companion object {
        @JvmStatic
        fun fromDocument(document: MutableDocument) = IndexOffset(document.readTime, document.key, -1)
    }
}
