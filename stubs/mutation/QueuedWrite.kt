// Stands in for Firestore's Mutation (Firestore is not served): a write to one document.
package mutation

import model.DocKey

class QueuedWrite(val key: DocKey)
