// Stands in for datatransport's SQLiteEventStore (Google's event upload store, used by Firebase):
// getDb() is its database, wallClock its wall clock, config its config (eventCleanUpAge = event clean-up age),
// recordLogEventDropped records dropped events, inTransaction(fn) runs a step in a transaction, tryWithCursor
// runs a step on a cursor and closes it.
package h2

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import persistence.DatabaseFunction

class SQLiteEventStore(private val helper: SQLiteOpenHelper, @JvmField val wallClock: Clock, @JvmField val config: Config) {
    fun interface Clock {
        fun getTime(): Long
    }

    class Config(@JvmField val eventCleanUpAge: Long)

    /**
     * There is no retry here, while the library retries opening a locked database until a timeout.
     */
    fun getDb(): SQLiteDatabase = helper.writableDatabase

    fun recordLogEventDropped(count: Int, reason: d2.Reason, logSource: String) {
        val db = getDb()
        db.execSQL("INSERT OR IGNORE INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, 0)",
            arrayOf(logSource, reason.number))
        db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
            arrayOf(count, logSource, reason.number))
    }

    fun inTransaction(fn: DatabaseFunction): Any? {
        val db = getDb()
        db.beginTransaction()
        try {
            return fn.apply(db).also { db.setTransactionSuccessful() }
        } finally {
            db.endTransaction()
        }
    }

    companion object {
        @JvmStatic
        fun tryWithCursor(cursor: Cursor, fn: DatabaseFunction): Any = cursor.use { fn.apply(it) }
    }
}
