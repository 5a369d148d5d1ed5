// Stands in for datatransport's TransportContext and its builder: backend name, priority and extras.
package transport

import priority.PriorityCodes

class TransportContexts(val backendName: String?, val priority: PriorityCodes?, val extras: ByteArray?) {
    fun withPriority(priority: PriorityCodes?) = TransportContexts(backendName, priority, extras)

    class Builder {
        private var backendName: String? = null
        var priority: PriorityCodes? = null
        var extras: ByteArray? = null

        fun setBackendName(name: String?): Builder = apply { backendName = name }

        // Builds with nulls unchecked; datatransport's builder throws when the backend name is
        // missing.
        fun build() = TransportContexts(backendName, priority, extras)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
