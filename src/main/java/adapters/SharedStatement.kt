package adapters

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * Room's shared statements of the locations DAO, one per kind: 22 deletes a saved location by
 * query, 23 its list position. The DAO also builds kinds 20, 21 and 24, which nothing runs; their
 * SQL is unknown, so acquiring one throws.
 */
class SharedStatement(db: RoomDatabase, val kind: Int) : SharedSQLiteStatement(db) {
    override fun createQuery(): String = when (kind) {
        // These match by query string alone, so they need no entity.
        22 -> "DELETE FROM locations WHERE `query` = ?"
        23 -> "DELETE FROM locationposition WHERE `query` = ?"
        else -> throw IllegalStateException("No SQL for shared statement kind $kind")
    }
}
