// Stands in for datatransport's BackendRegistry: the backend for a name, or null.
package backends

fun interface BackendLookup {
    fun get(backendName: String?): Any?
}
