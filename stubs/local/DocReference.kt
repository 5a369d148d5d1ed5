// Stands in for Firestore's local DocumentReference (Firestore is not served): a document held by a target.
package local

import model.DocKey

data class DocReference(val key: DocKey, val targetId: Int)
