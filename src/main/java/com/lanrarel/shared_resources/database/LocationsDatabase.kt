package com.lanrarel.shared_resources.database

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import weatherdata.store.WeatherDao

/** locations.db: the saved locations (locations) and their list positions (locationposition). */
abstract class LocationsDatabase : RoomDatabase() {
    /**
     * The _Impl returns the same WeatherDao on every call, made on first call.
     */
    abstract fun locationsDAO(): WeatherDao

    companion object {
        /** The open database, once AppHelper.getLocationsDatabase has built it. */
        @Volatile
        var instance: LocationsDatabase? = null

        /** Schema version 1 is the first, so there is nothing to migrate from yet. */
        val migrations: Array<Migration> = emptyArray()
    }
}
