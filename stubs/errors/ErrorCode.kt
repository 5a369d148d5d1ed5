// Stands in for Firestore's FirebaseFirestoreException.Code (Firestore is not served), up to the code the app gives.
package errors

enum class ErrorCode { OK, CANCELLED }
