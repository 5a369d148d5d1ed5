// Stands in for datatransport's SQLiteEventStore (Google's event upload store, used by Firebase):
// b() is its database, b its wall clock, d its config (d = event clean-up age), f records dropped
// events, d(fn) runs a step in a transaction, j runs a step on a cursor and closes it.
package h2

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import persistence.DatabaseFunction

class SQLiteEventStore(private val helper: SQLiteOpenHelper, @JvmField val b: Clock, @JvmField val d: Config) {
    fun interface Clock {
        fun g(): Long
    }

    class Config(@JvmField val d: Long)

    fun b(): SQLiteDatabase = helper.writableDatabase

    fun f(count: Int, reason: d2.Reason, logSource: String) {
        val db = b()
        db.execSQL("INSERT OR IGNORE INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, 0)",
            arrayOf(logSource, reason.number))
        db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
            arrayOf(count, logSource, reason.number))
    }

    fun d(fn: DatabaseFunction): Any? {
        val db = b()
        db.beginTransaction()
        try {
            return fn.apply(db).also { db.setTransactionSuccessful() }
        } finally {
            db.endTransaction()
        }
    }

    companion object {
        @JvmStatic
        fun j(cursor: Cursor, fn: DatabaseFunction): Any = cursor.use { fn.apply(it) }
    }
}
