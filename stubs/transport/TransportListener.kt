// Stands in for gRPC's ManagedClientTransport.Listener (gRPC is not used here).
package transport

import rpc.CallStatus

interface TransportListener {
    fun scheduleNotify(inUse: Boolean)

    fun beginShutdown(status: CallStatus)

    fun finishTerminated()
}
