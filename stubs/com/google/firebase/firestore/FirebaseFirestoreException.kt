// Stands in for Firestore's FirebaseFirestoreException (Firestore is not served).
package com.google.firebase.firestore

import errors.ErrorCode

class FirebaseFirestoreException(message: String, val code: ErrorCode) : Exception(message)
