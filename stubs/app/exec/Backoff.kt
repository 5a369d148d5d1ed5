// Stands in for Firestore's exponential backoff (Firestore is not served): when the last attempt ran.
package app.exec

class Backoff {
    @JvmField
    var lastAttemptTime = 0L
}
