// Stands in for Firestore's IndexBackfiller (Firestore is not served): c.b.b is the index manager,
// d.b.f the local documents view, e the most documents one run indexes.
package x4

class IndexBackfiller(@JvmField val c: Store, @JvmField val d: Store, @JvmField val e: Int) {
    class Store(@JvmField val b: Persistence)

    class Persistence(@JvmField val b: IndexManager, @JvmField val f: DocumentsView)

    /** Firestore's IndexManager: e the next collection group to index, i its offset, c indexes documents, d stores an offset. */
    interface IndexManager {
        fun e(): String?

        fun i(collectionGroup: String): y4.IndexOffset

        fun c(documents: y4.DocumentCollections)

        fun d(collectionGroup: String, offset: y4.IndexOffset)
    }

    /** Firestore's LocalDocumentsView: b its remote documents, d its overlays; M fills in overlays, n applies them. */
    abstract class DocumentsView(@JvmField val b: Any, @JvmField val d: Any) {
        abstract fun M(keys: Set<y4.DocumentKey>, overlays: MutableMap<y4.DocumentKey, z4.Overlay>)

        abstract fun n(documents: Map<y4.DocumentKey, y4.MutableDocument>, overlays: Map<y4.DocumentKey, z4.Overlay>, keys: Set<Any?>): Map<y4.DocumentKey, OverlayedDocument>
    }
}
