// Stands in for Firestore's PatchMutation: a change to some fields of a document.
package z4

class PatchMutation(key: y4.DocumentKey) : Mutation(key)
