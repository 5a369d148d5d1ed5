// Stands in for Firestore's IndexBackfiller (Firestore is not served): c.b.b is the index manager,
// d.b.f the local documents view, e the most documents one run indexes.
package x4

class d_2(@JvmField val c: Store, @JvmField val d: Store, @JvmField val e: Int) {
    class Store(@JvmField val b: Persistence)

    class Persistence(@JvmField val b: IndexManager, @JvmField val f: DocumentsView)

    /** Firestore's IndexManager: e the next collection group to index, i its offset, c indexes documents, d stores an offset. */
    interface IndexManager {
        fun e(): String?

        fun i(collectionGroup: String): y4.b_2

        fun c(documents: y4.g_2)

        fun d(collectionGroup: String, offset: y4.b_2)
    }

    /** Firestore's LocalDocumentsView: b its remote documents, d its overlays; M fills in overlays, n applies them. */
    abstract class DocumentsView(@JvmField val b: Any, @JvmField val d: Any) {
        abstract fun M(keys: Set<y4.h_2>, overlays: MutableMap<y4.h_2, z4.d_2>)

        abstract fun n(documents: Map<y4.h_2, y4.k_2>, overlays: Map<y4.h_2, z4.d_2>, keys: Set<Any?>): Map<y4.h_2, u_2>
    }
}
