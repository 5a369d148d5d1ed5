// Stands in for Firestore's OverlayedDocument: overlayedDocument is the document with its overlay applied.
package x4

class OverlayedDocument(@JvmField val overlayedDocument: Any?)
