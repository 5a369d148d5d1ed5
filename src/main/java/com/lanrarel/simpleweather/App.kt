package com.lanrarel.simpleweather

import android.app.Application
import androidx.work.Configuration
import app.weather.WeatherProvider

/** The application: makes its context reachable and lets WorkManager start on demand. */
class App : Application(), Configuration.Provider {
    override fun onCreate() {
        super.onCreate()
        WeatherProvider.appContext = this
    }

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()
}
