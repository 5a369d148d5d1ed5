// Stands in for Firestore's Document (Firestore is not served): a document under its key.
package model

class DocumentEntry(@JvmField val key: String)
