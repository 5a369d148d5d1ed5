// Stands in for Firestore's Overlay: a = largest batch id, b = the mutation.
package z4

class Overlay(@JvmField val a: Int, @JvmField val b: Mutation)
