// Stands in for Firestore's QuerySnapshot: a query's results.
package t4

import com.google.firebase.firestore.FirebaseFirestore

class QuerySnapshot(val query: Query, val snapshot: v4.ViewSnapshot, val firestore: FirebaseFirestore)
