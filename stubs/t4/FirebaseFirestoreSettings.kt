// Stands in for Firestore's FirebaseFirestoreSettings (Firestore is not served): a = host, b = SSL enabled.
package t4

class FirebaseFirestoreSettings(@JvmField val a: String, @JvmField val b: Boolean)
