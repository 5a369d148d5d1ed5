package com.lanrarel.simpleweather

import android.app.Application
import settings.SettingsStore

/** The app's process: sets up what its parts share. */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        SettingsStore.init(this)
    }
}
