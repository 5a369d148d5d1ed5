// Stands in for Firestore's Mutation: a is the key of the document it changes.
package z4

abstract class Mutation(@JvmField val a: y4.DocumentKey)
