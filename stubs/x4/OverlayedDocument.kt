// Stands in for Firestore's OverlayedDocument: a is the document with its overlay applied.
package x4

class OverlayedDocument(@JvmField val a: Any?)
