// Stands in for gRPC's InternalSubchannel terminated notice (gRPC is not used here): counts that the transport ended.
package transport

import app.adapter.CompositeHandler

class ListenerTask(private val handler: CompositeHandler, private val kind: Int) : Runnable {
    override fun run() {
        (handler.secondary as ManagedSubchannel).terminatedNotices++
    }
}
