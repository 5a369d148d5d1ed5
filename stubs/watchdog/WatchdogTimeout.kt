// Stands in for Okio's AsyncTimeout queue node (its queue is private there): a timeout waiting in the watchdog's queue,
// ordered by when it is due; the head is the queue's sentinel.
package watchdog

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import okio.Timeout

open class WatchdogTimeout : Timeout() {
    @JvmField var next: WatchdogTimeout? = null
    @JvmField var timeoutAt = 0L
    @JvmField var state = 0

    /** Runs on the watchdog thread once this timeout is due. */
    open fun timedOut() {}

    companion object {
        @JvmField val lock = ReentrantLock()
        @JvmField val condition: Condition = lock.newCondition()
        @JvmField var head: WatchdogTimeout? = null
        @JvmField val idleTimeoutMillis = TimeUnit.SECONDS.toMillis(60)
        @JvmField val idleTimeoutNanos = TimeUnit.MILLISECONDS.toNanos(idleTimeoutMillis)
    }
}
