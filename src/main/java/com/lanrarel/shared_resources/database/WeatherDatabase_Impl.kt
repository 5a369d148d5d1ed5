/*
 * Builds Room's concrete WeatherDatabase: one shared WeatherDao_Impl, an open helper that creates
 * four tables at version 1, and an invalidation tracker and clear over the same tables. Since
 * getInstance allows destructive migration, a higher version with no migration drops every table
 * in TABLES and runs these CREATE statements again, so the stored weather is lost. A table missing
 * from TABLES would be neither dropped, tracked nor cleared.
 */
package com.lanrarel.shared_resources.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.sqlite.db.SupportSQLiteOpenHelper
import weatherdata.store.WeatherDao_Impl

/** The implementation Room's builder loads for WeatherDatabase, as its compiler would write it. */
class WeatherDatabase_Impl : WeatherDatabase() {
    /**
     * Built on the first weatherDAO call and then reused, so every caller gets the same dao.
     */
    private val dao by lazy { WeatherDao_Impl(this) }

    override fun weatherDAO(): WeatherDao_Impl = dao

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
        createOpenHelper(config, 1, "weatherdata-1", TABLES, listOf(
            "CREATE TABLE IF NOT EXISTS `weatherdata` (`locationblob` TEXT, `update_time` TEXT, `conditionblob` TEXT, `atmosphereblob` TEXT, `astronomyblob` TEXT, `precipitationblob` TEXT, `ttl` INTEGER NOT NULL, `source` TEXT, `query` TEXT NOT NULL, `locale` TEXT, PRIMARY KEY(`query`))",
            "CREATE TABLE IF NOT EXISTS `forecasts` (`query` TEXT NOT NULL, `forecastblob` TEXT, `txtforecastblob` TEXT, `minforecastblob` TEXT, `aqiforecastblob` TEXT, PRIMARY KEY(`query`))",
            "CREATE TABLE IF NOT EXISTS `hr_forecasts` (`query` TEXT NOT NULL, `date` TEXT NOT NULL, `hrforecastblob` TEXT, PRIMARY KEY(`query`, `date`))",
            "CREATE TABLE IF NOT EXISTS `weatheralerts` (`query` TEXT NOT NULL, `weather_alerts` TEXT, PRIMARY KEY(`query`))",
        )) {
            // Runs for each connection the helper opens; mDatabase is set before the tracker is
            // initialised on that connection.
            mDatabase = it
            internalInitInvalidationTracker(it)
        }

    override fun createInvalidationTracker() = InvalidationTracker(this, HashMap(), HashMap(), *TABLES)

    override fun clearAllTables() = clearTables(this, TABLES)

    private companion object {
        val TABLES = arrayOf("weatherdata", "forecasts", "hr_forecasts", "weatheralerts")
    }
}
