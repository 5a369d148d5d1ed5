// Stands in for an unidentified library's update dispatcher (not served): takes the values sent for a key.
package app.config

fun interface UpdateDispatcher {
    fun dispatch(key: String, values: List<*>)
}
