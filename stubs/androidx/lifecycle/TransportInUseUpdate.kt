// Stands in for gRPC's InternalSubchannel in-use update under the name the code uses (kind 1): marks the transport in use or not.
package androidx.lifecycle

import transport.ConnectionTransport
import transport.ManagedSubchannel

class TransportInUseUpdate(private val kind: Int, private val subchannel: ManagedSubchannel, private val transport: ConnectionTransport, private val inUse: Boolean) : Runnable {
    override fun run() {
        if (inUse) subchannel.inUse.add(transport) else subchannel.inUse.remove(transport)
    }
}
