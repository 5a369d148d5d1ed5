package com.google.common.util.concurrent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/** The app's singleton: what its parts share for as long as the app runs. */
class AppModule private constructor() {
    /** Work that outlives any screen, such as a schedule request. */
    val appScope = CoroutineScope(SupervisorJob())

    /** The app's settings. */
    fun getSettingsManager() = settings.AppSettings

    /** The application's context. */
    fun getContext() = app.weather.WeatherProvider.getContext()

    companion object {
        // Built once when the companion loads, so there is one per process. The SupervisorJob in
        // appScope keeps one failed child from cancelling the others.
        private val instance = AppModule()

        @JvmStatic
        fun getInstance() = instance
    }
}
