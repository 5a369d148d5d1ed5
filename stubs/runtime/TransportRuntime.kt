// Stands in for datatransport's TransportRuntime: its clocks and the scheduler events go to.
package runtime

class TransportRuntime(val eventClock: EventClock, val uptimeClock: EventClock, val scheduler: Any) {
    fun interface EventClock {
        fun getTime(): Long
    }
}
