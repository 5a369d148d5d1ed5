// Stands in for Okio's Watchdog thread (private there): times out each queued timeout when due, and ends once the queue
// stays empty for an idle period.
package watchdog

import app.calendar.IslamicCalendar
import kotlin.concurrent.withLock

class WatchdogThread(name: String) : Thread(name) {
    override fun run() {
        while (true) {
            try {
                val node = WatchdogTimeout.lock.withLock {
                    val expired = IslamicCalendar.awaitExpiredTimeout()
                    if (expired === WatchdogTimeout.head) {
                        WatchdogTimeout.head = null
                        return
                    }
                    expired
                }
                node?.timedOut()
            } catch (_: InterruptedException) {
            }
        }
    }
}
