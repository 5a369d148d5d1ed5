// Stands in for Firestore's ComponentProvider: the parts a client is built from.
package v4

abstract class ComponentProvider
