// Stands in for Google datatransport's TransportContext (not served): a backend and the priority to send with.
package app.scheduling

import app.priority.Priority

data class TransportContext(val backend: String, val priority: Priority = Priority.DEFAULT) {
    fun withPriority(priority: Priority) = copy(priority = priority)
}
