// Names the Firestore MutationBatch stand-in mutation.QueuedBatch as AlertDialogBuilder's code does.
package mutations

typealias MutationBatch = mutation.QueuedBatch
