// Stands in for Firestore's IndexBackfiller (Firestore is not served): indexManagerOfCurrentUser.persistence.indexManager
// is the index manager, localDocumentsViewOfCurrentUser.persistence.localDocuments the local documents view,
// maxDocumentsToProcess the most documents one run indexes.
package x4

class IndexBackfiller(@JvmField val indexManagerOfCurrentUser: Store, @JvmField val localDocumentsViewOfCurrentUser: Store, @JvmField val maxDocumentsToProcess: Int) {
    class Store(@JvmField val persistence: Persistence)

    class Persistence(@JvmField val indexManager: IndexManager, @JvmField val localDocuments: DocumentsView)

    /** Firestore's IndexManager: getNextCollectionGroupToUpdate the next collection group to index, getMinOffset its offset, updateIndexEntries indexes documents, updateCollectionGroup stores an offset. */
    interface IndexManager {
        fun getNextCollectionGroupToUpdate(): String?

        fun getMinOffset(collectionGroup: String): y4.IndexOffset

        fun updateIndexEntries(documents: y4.DocumentCollections)

        fun updateCollectionGroup(collectionGroup: String, offset: y4.IndexOffset)
    }

    /** Firestore's LocalDocumentsView: remoteDocumentCache its remote documents, documentOverlayCache its overlays; populateOverlays fills in overlays, computeViews applies them. */
    abstract class DocumentsView(@JvmField val remoteDocumentCache: Any, @JvmField val documentOverlayCache: Any) {
        abstract fun populateOverlays(keys: Set<y4.DocumentKey>, overlays: MutableMap<y4.DocumentKey, z4.Overlay>)

        abstract fun computeViews(documents: Map<y4.DocumentKey, y4.MutableDocument>, overlays: Map<y4.DocumentKey, z4.Overlay>, keys: Set<Any?>): Map<y4.DocumentKey, OverlayedDocument>
    }
}
