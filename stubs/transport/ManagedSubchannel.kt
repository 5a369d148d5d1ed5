// Stands in for gRPC's InternalSubchannel (gRPC is not used here): its executor, logger, registry, callbacks, and the transports in use.
package transport

import java.text.MessageFormat
import java.util.concurrent.Executor
import rpc.CallStatus

class ManagedSubchannel(@JvmField val executor: Executor) {
    @JvmField
    val logger = Logger()

    @JvmField
    val channelRegistry = Registry()

    @JvmField
    val callbacks = ArrayList<Any?>()

    @JvmField
    val inUse = HashSet<ConnectionTransport>()

    var terminatedNotices = 0

    class Logger {
        fun log(level: Int, message: String, vararg args: Any?) =
            android.util.Log.println(if (level <= 1) android.util.Log.DEBUG else android.util.Log.INFO, "Subchannel", MessageFormat.format(message, *args))
    }

    class Registry {
        @JvmField
        val entries = HashMap<Long, rpc.TrackedEntry>()
    }

    companion object {
        @JvmStatic
        fun describe(status: CallStatus) = "[${status.code}] ${status.description ?: ""}"
    }
}
