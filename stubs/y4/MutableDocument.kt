// Stands in for Firestore's MutableDocument: a document's key and read time; f makes one not yet read.
package y4

class MutableDocument(val key: DocumentKey, val readTime: Long) {
    companion object {
        @JvmStatic
        fun f(key: DocumentKey) = MutableDocument(key, 0)
    }
}
