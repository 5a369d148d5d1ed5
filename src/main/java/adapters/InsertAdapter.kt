package adapters

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.lanrarel.shared_resources.weatherdata.model.LocationPosition
import com.lanrarel.shared_resources.weatherdata.model.TypeConverter
import locationdata.ForecastInfo

/**
 * Room's insertion adapters of the locations DAO, one per kind: 7 saves a ForecastInfo into
 * locations, any other kind a LocationPosition into locationposition. A row with the same query is
 * replaced.
 */
class InsertAdapter(db: RoomDatabase, val kind: Int) : EntityInsertionAdapter<Any>(db) {
    override fun createQuery(): String = when (kind) {
        7 -> "INSERT OR REPLACE INTO `locations` (`query`,`name`,`latitude`,`longitude`,`tz_long`,`locationType`,`source`,`locsource`) VALUES (?,?,?,?,?,?,?,?)"
        else -> "INSERT OR REPLACE INTO `locationposition` (`query`,`position`) VALUES (?,?)"
    }

    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        when (kind) {
            // The entity must match the kind. A LocationPosition passed with kind 7 throws
            // ClassCastException.
            7 -> bindLocation(statement, entity as ForecastInfo)
            else -> bindPosition(statement, entity as LocationPosition)
        }
    }
}

/** Binds the eight columns of locations, in table order, from index 1. */
internal fun bindLocation(statement: SupportSQLiteStatement, entity: ForecastInfo) {
    statement.bindString(1, entity.query)
    bindText(statement, 2, entity.name)
    statement.bindDouble(3, entity.latitude)
    statement.bindDouble(4, entity.longitude)
    bindText(statement, 5, entity.tzLong)
    // locationType is stored as the integer TypeConverter gives for it. A null from the converter
    // stores NULL.
    val type = TypeConverter.fromLocation(entity.locationType)
    if (type == null) statement.bindNull(6) else statement.bindLong(6, type.toLong())
    bindText(statement, 7, entity.source)
    bindText(statement, 8, entity.locsource)
}

/**
 * Binds locationposition's two columns from index 1: query, then position widened to a long.
 */
internal fun bindPosition(statement: SupportSQLiteStatement, entity: LocationPosition) {
    statement.bindString(1, entity.query)
    statement.bindLong(2, entity.position.toLong())
}

/**
 * bindString rejects null, so a missing value is bound as SQL NULL instead.
 */
private fun bindText(statement: SupportSQLiteStatement, index: Int, value: String?) {
    if (value == null) statement.bindNull(index) else statement.bindString(index, value)
}
