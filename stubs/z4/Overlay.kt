// Stands in for Firestore's Overlay: largestBatchId and the mutation.
package z4

class Overlay(@JvmField val largestBatchId: Int, @JvmField val mutation: Mutation)
