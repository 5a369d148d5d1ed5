package com.lanrarel.shared_resources.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import weatherdata.store.WeatherDao_Impl

/**
 * The stored weather of the saved locations, each row keyed by location query: current weather
 * (weatherdata), forecasts, hourly forecasts (hr_forecasts) and alerts (weatheralerts).
 */
abstract class WeatherDatabase : RoomDatabase() {
    abstract fun weatherDAO(): WeatherDao_Impl

    companion object {
        /** The open database, once getInstance has built it. */
        @Volatile
        var instance: WeatherDatabase? = null

        /** weatherdata.db, built on first use; a schema change drops the stored weather. */
        fun getInstance(context: Context): WeatherDatabase = instance ?: synchronized(this) {
            // The second check runs inside the lock, so two threads that both saw null build one
            // database. applicationContext keeps an Activity from being held. With no migration
            // for a new version, all tables are dropped and created again.
            instance ?: Room.databaseBuilder(context.applicationContext, WeatherDatabase::class.java, "weatherdata.db")
                .fallbackToDestructiveMigration()
                .build()
                .also { instance = it }
        }
    }
}
