// Stands in for an outside library's event listener (added, updated, removed, cleared, reset).
package events

interface EventTarget {
    fun handleAdded(info: EventInfo)
    fun handleUpdated(info: EventInfo)
    fun handleRemoved(info: EventInfo)
    fun handleCleared()
    fun handleReset()
}
