// Stands in for Firestore's MutableDocument: a document's key and read time; f makes one not yet read.
package y4

class k_2(val key: h_2, val readTime: Long) {
    companion object {
        @JvmStatic
        fun f(key: h_2) = k_2(key, 0)
    }
}
