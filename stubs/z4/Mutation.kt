// Stands in for Firestore's Mutation: key is the key of the document it changes.
package z4

abstract class Mutation(@JvmField val key: y4.DocumentKey)
