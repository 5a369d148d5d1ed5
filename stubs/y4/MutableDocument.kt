// Stands in for Firestore's MutableDocument: a document's key and read time; newInvalidDocument makes one not yet read.
package y4

class MutableDocument(val key: DocumentKey, val readTime: Long) {
    companion object {
        @JvmStatic
        fun newInvalidDocument(key: DocumentKey) = MutableDocument(key, 0)
    }
}
