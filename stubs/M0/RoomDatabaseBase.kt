// Stands in for androidx.room.RoomDatabase under the names compiled code gives it and its members.
package M0

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import java.util.concurrent.Executor

abstract class RoomDatabaseBase : RoomDatabase() {
    fun c() = beginTransaction()

    fun r() = setTransactionSuccessful()

    fun l() = endTransaction()

    /** The transaction executor. */
    val c: Executor? get() = transactionExecutor

    val e: InvalidationTracker get() = invalidationTracker
}
