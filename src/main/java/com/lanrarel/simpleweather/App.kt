package com.lanrarel.simpleweather

import android.app.Application
import androidx.work.Configuration
import app.integrations.CallbackAdapter
import app.weather.WeatherProvider
import com.google.android.gms.maps.MapsInitializer
import com.google.firebase.messaging.FirebaseMessaging
import settings.AppSettings
import settings.SettingsStore

/** The application: sets up what its parts share and lets WorkManager start on demand. */
class App : Application(), Configuration.Provider {
    /** Whether purchases can be made here, as billing answers. */
    lateinit var billing: l6.c_2

    override fun onCreate() {
        super.onCreate()
        // The provider's context is set first, before the settings and billing are set up.
        WeatherProvider.appContext = this
        AppSettings.init(this)
        SettingsStore.init(this)
        billing = l6.c_2(this)
        // Maps reports the renderer it uses; messaging, once ready, subscribes the app to the "all" topic.
        MapsInitializer.initialize(this, MapsInitializer.Renderer.LATEST, CallbackAdapter(0))
        FirebaseMessaging.getInstance().topicsSubscriberTask.onSuccessTask(CallbackAdapter(0))
    }

    /**
     * A default configuration. Because the app provides it, WorkManager starts from it on first
     * use.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()
}
