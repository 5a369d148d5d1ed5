// Stands in for Firestore's Query: query is the core query, firestore its Firestore instance.
package t4

import com.google.firebase.firestore.FirebaseFirestore

class Query(@JvmField val query: Any?, @JvmField val firestore: FirebaseFirestore)
