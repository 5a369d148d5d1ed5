// Stands in for datatransport's EventStore: persists an event for its context.
package persistence

import runtime.EventBuilder
import transport.TransportContexts

fun interface EventStorage {
    fun persist(context: TransportContexts, event: EventBuilder)
}
