// Stands in for Firebase Realtime Database's SyncTree (not served): acknowledges writes in its persistence's transactions.
package database

import clock.ServerClock
import java.util.concurrent.Callable

interface SyncState {
    val persistence: Persistence

    fun ackUserWrite(writeId: Long, revert: Boolean, clock: ServerClock): List<Any?>

    interface Persistence {
        fun <T> runInTransaction(callable: Callable<T>): T
    }
}
