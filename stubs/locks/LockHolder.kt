// Stands in for Paging's FlattenedPageController: keeps the page events seen so far for late subscribers.
package locks

class LockHolder {
    private val events = ArrayList<Any?>()

    @Synchronized
    fun record(event: Any?) {
        events.add(event)
    }

    @Synchronized
    fun snapshot(): List<Any?> = ArrayList(events)
}
