// Stands in for Firestore's FirebaseFirestoreSettings (Firestore is not served): host and whether SSL is enabled.
package t4

class FirebaseFirestoreSettings(@JvmField val host: String, @JvmField val sslEnabled: Boolean)
