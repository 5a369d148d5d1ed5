// Stands in for Firestore's DocumentOverlayCache: getOverlays reads a collection group's overlays after a batch id, at most limit.
package x4

interface DocumentOverlayCache {
    fun getOverlays(largestBatchId: Int, limit: Int, collectionGroup: String): MutableMap<y4.DocumentKey, z4.Overlay>
}
