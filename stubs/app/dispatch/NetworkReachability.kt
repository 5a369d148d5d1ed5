// Stands in for Firestore's network reachability (Firestore is not served).
package app.dispatch

enum class NetworkReachability { REACHABLE, UNREACHABLE }
