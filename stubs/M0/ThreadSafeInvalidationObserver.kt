// Stands in for room-paging's ThreadSafeInvalidationObserver: calls onChanged when one of tables
// changes, once registered with a database (registerIfNecessary registers it only the first time).
package M0

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import java.util.concurrent.atomic.AtomicBoolean

class ThreadSafeInvalidationObserver(tables: Array<String>, val onChanged: () -> Unit) : InvalidationTracker.Observer(tables) {
    private val registered = AtomicBoolean(false)

    override fun onInvalidated(tables: Set<String>) = onChanged()

    fun registerIfNecessary(db: RoomDatabase) {
        if (registered.compareAndSet(false, true)) db.invalidationTracker.addWeakObserver(this)
    }
}
