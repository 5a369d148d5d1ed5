// Stands in for gRPC's ConnectionClientTransport (gRPC is not used here): its log id and close.
package transport

class ConnectionTransport(private val id: Long, private val onClose: Runnable) {
    class LogId(@JvmField val id: Long) {
        override fun toString() = "transport<$id>"
    }

    fun logId() = LogId(id)

    fun close() = onClose.run()
}
