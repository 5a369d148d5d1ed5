// Stands in for Firestore's RemoteDocumentCache: getAll reads a collection group's documents from an
// offset, at most limit of them; get reads one document.
package x4

interface RemoteDocumentCache {
    fun getAll(collectionGroup: String, offset: y4.IndexOffset, limit: Int): MutableMap<y4.DocumentKey, y4.MutableDocument>

    fun get(key: y4.DocumentKey): y4.MutableDocument
}
