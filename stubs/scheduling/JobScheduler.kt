// Stands in for datatransport's WorkScheduler: schedules the upload of a context's events.
package scheduling

import transport.TransportContexts

fun interface JobScheduler {
    fun schedule(context: TransportContexts, attempt: Int)
}
