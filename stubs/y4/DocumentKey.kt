// Stands in for Firestore's DocumentKey: a document's path, ordered by path.
package y4

data class DocumentKey(val path: String) : Comparable<DocumentKey> {
    override fun compareTo(other: DocumentKey) = path.compareTo(other.path)
}
