// Stands in for Firestore's Consumer of network statuses (Firestore is not served).
package listeners

import app.dispatch.ConnectionStateEnum

fun interface StatusListener {
    fun accept(status: ConnectionStateEnum)
}
