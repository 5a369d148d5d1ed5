// Stands in for Firestore's ConnectivityMonitor.NetworkStatus (Firestore is not served).
package app.dispatch

enum class ConnectionStateEnum { REACHABLE, UNREACHABLE }
