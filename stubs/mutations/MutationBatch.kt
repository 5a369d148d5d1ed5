// Stands in for Firestore's MutationBatch (not served): the batch a write result belongs to.
package mutations

class MutationBatch(val batchId: Int)
