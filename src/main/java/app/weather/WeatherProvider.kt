package app.weather

import android.content.Context

/** Hands the application context to code that has none of its own; the app sets it on start. */
object WeatherProvider {
    /**
     * Reading this before the app sets it throws UninitializedPropertyAccessException.
     */
    lateinit var appContext: Context

    @JvmStatic
    fun getContext(): Context = appContext
}
