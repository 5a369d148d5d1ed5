// Stands in for Firestore's DocumentReference (not served): a document of a database.
package com.google.firebase.firestore

import com.google.firebase.firestore.model.DocumentKey

class DocumentReference(val key: DocumentKey, val firestore: FirebaseFirestore)
