// Stands in for Firebase Realtime Database's write acknowledgement call (not served): acknowledges one write on the sync tree.
package database

import clock.ServerClock
import java.util.concurrent.Callable

class AckWriteCall(private val tree: SyncState, private val writeId: Long, private val revert: Boolean, private val clock: ServerClock) :
    Callable<List<Any?>> {
    override fun call() = tree.ackUserWrite(writeId, revert, clock)
}
