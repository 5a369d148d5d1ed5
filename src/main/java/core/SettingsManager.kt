package core

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/** Reads the app's settings from its default preferences. */
class SettingsManager(context: Context) {
    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /** Whether weather data has been loaded for the user's location. */
    fun isWeatherLoaded() = preferences.getBoolean(KEY_WEATHERLOADED, false)

    companion object {
        const val KEY_WEATHERLOADED = "key_weatherloaded"
    }
}
