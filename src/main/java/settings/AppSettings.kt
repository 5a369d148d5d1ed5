package settings

import android.content.SharedPreferences
import android.content.res.Configuration
import app.weather.WeatherProvider

/** The settings the weather screen's bindings read. */
object AppSettings {
    /** The app's default preferences; the app sets them as it starts. */
    lateinit var preferences: SharedPreferences

    /** Whether weather alerts are on: the screen then shows them in its header. */
    @JvmStatic
    fun isEnabled() = preferences.getBoolean("key_usealerts", false)

    /** Whether the app shows its night theme. */
    @JvmStatic
    fun isNightMode() = WeatherProvider.getContext().resources.configuration.uiMode and
        Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}
