// Stands in for Firestore's Query: a is the core query, b its Firestore instance.
package t4

import com.google.firebase.firestore.FirebaseFirestore

class Query(@JvmField val a: Any?, @JvmField val b: FirebaseFirestore)
