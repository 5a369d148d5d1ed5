// Stands in for Firebase Storage's ActivityLifecycleListener (Firebase Storage is not served): the listeners to drop when their activity stops.
package lifecycle

class ActivityLifecycleHooks {
    private val listeners = HashSet<Any?>()

    fun removeListener(listener: Any?) = synchronized(listeners) { listeners.remove(listener) }

    companion object {
        @JvmField val shared = ActivityLifecycleHooks()
    }
}
