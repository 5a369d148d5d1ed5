// Stands in for Firestore's MutationBatch (Firestore is not served): the writes sent together.
package mutation

class QueuedBatch(val writes: List<QueuedWrite>)
