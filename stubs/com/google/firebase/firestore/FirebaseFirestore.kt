// Stands in for Firestore's FirebaseFirestore (not served): the database it talks to.
package com.google.firebase.firestore

import com.google.firebase.firestore.model.DatabaseId

class FirebaseFirestore(val databaseId: DatabaseId)
