// Stands in for datatransport's WorkInitializer: b is its event store, c its scheduler, whose a
// schedules a transport context's upload (attempt number, force).
package app.dispatch2

import transport.TransportContexts

class WorkInitializer(@JvmField val b: Any?, @JvmField val c: Scheduler) {
    fun interface Scheduler {
        fun a(context: TransportContexts, attemptNumber: Int, force: Boolean)
    }
}
