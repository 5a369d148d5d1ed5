// Stands in for Firestore's RemoteDocumentCache: s reads a collection group's documents from an
// offset, at most limit of them; c reads one document.
package x4

interface RemoteDocumentCache {
    fun s(collectionGroup: String, offset: y4.IndexOffset, limit: Int): MutableMap<y4.DocumentKey, y4.MutableDocument>

    fun c(key: y4.DocumentKey): y4.MutableDocument
}
