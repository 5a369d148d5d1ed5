// Stands in for datatransport's TransportScheduleCallback: told when an event is scheduled, with the error if it failed.
package transport

fun interface ScheduleCallback {
    fun onSchedule(error: Exception?)
}
