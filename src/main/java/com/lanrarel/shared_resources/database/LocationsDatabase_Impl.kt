/*
 * Builds Room's concrete LocationsDatabase: one shared WeatherDao, an open helper that creates the
 * locations and locationposition tables at version 1, and an invalidation tracker and clear over
 * the same tables. TABLES feeds the helper's drop, the tracker and the clear, so a new table needs
 * both its CREATE statement and an entry in TABLES.
 */
package com.lanrarel.shared_resources.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.sqlite.db.SupportSQLiteOpenHelper
import weatherdata.store.WeatherDao

/** The implementation Room's builder loads for LocationsDatabase, as its compiler would write it. */
class LocationsDatabase_Impl : LocationsDatabase() {
    /**
     * Built on the first locationsDAO call and then reused, so every caller gets the same dao.
     */
    private val dao by lazy { WeatherDao(this) }

    override fun locationsDAO(): WeatherDao = dao

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
        createOpenHelper(config, 1, "locations-1", TABLES, listOf(
            "CREATE TABLE IF NOT EXISTS `locations` (`query` TEXT NOT NULL, `name` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `tz_long` TEXT, `locationType` INTEGER, `source` TEXT, `locsource` TEXT, PRIMARY KEY(`query`))",
            "CREATE TABLE IF NOT EXISTS `locationposition` (`query` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`query`))",
        )) {
            // Runs for each connection the helper opens; mDatabase is set before the tracker is
            // initialised on that connection.
            mDatabase = it
            internalInitInvalidationTracker(it)
        }

    override fun createInvalidationTracker() = InvalidationTracker(this, HashMap(), HashMap(), *TABLES)

    override fun clearAllTables() = clearTables(this, TABLES)

    private companion object {
        val TABLES = arrayOf("locations", "locationposition")
    }
}
