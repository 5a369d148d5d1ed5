// Stands in for Firestore's stream (Firestore is not served): whether it started, and closing it with a final state.
package app.dispatch

import app.rpc.Status

interface Stream {
    fun isStarted(): Boolean

    fun close(state: StreamState, status: Status)
}
