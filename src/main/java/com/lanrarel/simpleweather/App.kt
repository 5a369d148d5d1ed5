package com.lanrarel.simpleweather

import android.app.Application

import androidx.work.Configuration

import settings.AppSettings

/** The app process: sets up its settings and WorkManager. */
class App : Application(), Configuration.Provider {
    override fun onCreate() {
        super.onCreate()
        AppSettings.init(this)
    }

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()
}
