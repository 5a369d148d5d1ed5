// Stands in for Firestore's stream state (Firestore is not served).
package app.dispatch

enum class StreamState { Error }
