// Stands in for Firestore's retried task (Firestore is not served).
package app.dispatch

fun interface BackoffTask {
    fun run()
}
