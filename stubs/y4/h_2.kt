// Stands in for Firestore's DocumentKey: a document's path, ordered by path.
package y4

data class h_2(val path: String) : Comparable<h_2> {
    override fun compareTo(other: h_2) = path.compareTo(other.path)
}
