// Stands in for gRPC's InternalSubchannel shutdown task (gRPC is not used here): kind 15 drops the transport from the transports in use.
package transport

import app.adapter.CompositeHandler

class DeferredTask(private val kind: Int, private val handler: CompositeHandler, private val status: Any?) : Runnable {
    override fun run() {
        (handler.secondary as ManagedSubchannel).inUse.remove(handler.primary)
    }
}
