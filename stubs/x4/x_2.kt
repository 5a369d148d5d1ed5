// Stands in for Firestore's RemoteDocumentCache: s reads a collection group's documents from an
// offset, at most limit of them; c reads one document.
package x4

interface x_2 {
    fun s(collectionGroup: String, offset: y4.b_2, limit: Int): MutableMap<y4.h_2, y4.k_2>

    fun c(key: y4.h_2): y4.k_2
}
