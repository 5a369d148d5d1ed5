package com.lanrarel.simpleweather

import android.app.Application
import androidx.work.Configuration
import app.weather.WeatherProvider
import settings.AppSettings
import settings.SettingsStore

/** The application: sets up what its parts share and lets WorkManager start on demand. */
class App : Application(), Configuration.Provider {
    override fun onCreate() {
        super.onCreate()
        WeatherProvider.appContext = this
        SettingsStore.init(this)
        AppSettings.preferences = SettingsStore.getInstance().preferences
    }

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()
}
