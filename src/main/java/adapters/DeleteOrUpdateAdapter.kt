package adapters

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.lanrarel.shared_resources.weatherdata.model.LocationPosition
import locationdata.ForecastInfo

/**
 * Room's deletion (kinds 1 and 2) and update (3 and any other) adapters of the locations DAO,
 * each matching its row by query: 1 and 3 work on locations (ForecastInfo), 2 and the others on
 * locationposition (LocationPosition).
 */
class DeleteOrUpdateAdapter(db: RoomDatabase, val kind: Int) : EntityDeletionOrUpdateAdapter<Any>(db) {
    override fun createQuery(): String = when (kind) {
        1 -> "DELETE FROM `locations` WHERE `query` = ?"
        2 -> "DELETE FROM `locationposition` WHERE `query` = ?"
        3 -> "UPDATE OR ABORT `locations` SET `query` = ?,`name` = ?,`latitude` = ?,`longitude` = ?,`tz_long` = ?,`locationType` = ?,`source` = ?,`locsource` = ? WHERE `query` = ?"
        else -> "UPDATE OR ABORT `locationposition` SET `query` = ?,`position` = ? WHERE `query` = ?"
    }

    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        when (kind) {
            // Deletes bind only the query. An entity of the other table's type throws
            // ClassCastException.
            1 -> statement.bindString(1, (entity as ForecastInfo).query)
            2 -> statement.bindString(1, (entity as LocationPosition).query)
            3 -> {
                bindLocation(statement, entity as ForecastInfo)
                // Index 9 is the WHERE query. It binds the same value as column 1, so an update
                // never changes a row's key.
                statement.bindString(9, entity.query)
            }
            else -> {
                bindPosition(statement, entity as LocationPosition)
                // Index 3 is the WHERE query, after query and position at 1 and 2.
                statement.bindString(3, entity.query)
            }
        }
    }
}
