// Stands in for Firestore's ViewSnapshot: the documents a query's view holds.
package v4

class ViewSnapshot(val documents: List<Any?>)
