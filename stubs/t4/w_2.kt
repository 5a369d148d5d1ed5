// Stands in for Firestore's QuerySnapshot: a query's results.
package t4

import com.google.firebase.firestore.FirebaseFirestore

class w_2(val query: u_2, val snapshot: v4.C_2, val firestore: FirebaseFirestore)
