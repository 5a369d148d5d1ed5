// Stands in for datatransport's TransportContext and its builder: backend name, priority and extras.
package transport

import priority.PriorityCodes

class TransportContexts(backendName: String?, priority: PriorityCodes?, extras: ByteArray?) {
    class Builder {
        private var backendName: String? = null
        var priority: PriorityCodes? = null
        var extras: ByteArray? = null

        fun setBackendName(name: String?): Builder = apply { backendName = name }

        fun build() = TransportContexts(backendName, priority, extras)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
