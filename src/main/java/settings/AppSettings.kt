package settings

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration

import androidx.core.content.edit
import androidx.preference.PreferenceManager

/**
 * The app's settings: the preferences the settings screens write and the developer settings.
 */
object AppSettings {
    const val DEV_PREFERENCES = "dev_settings"

    /**
     * init must run before any member that reads context or preferences, or the lateinit access
     * throws.
     */
    private lateinit var context: Context

    fun init(context: Context) {
        // The application context, so this object never holds on to a screen.
        this.context = context.applicationContext
        preferences = PreferenceManager.getDefaultSharedPreferences(this.context)
    }

    /**
     * Both getters return this object, for Java callers.
     */
    @JvmStatic
    fun getSettingsManager() = this

    @JvmStatic
    fun getInstance() = this

    /** The app's default preferences, read by the screens' bindings too. */
    lateinit var preferences: SharedPreferences

    /**
     * A separate file named dev_settings, opened on each read.
     */
    val devPreferences: SharedPreferences
        get() = context.getSharedPreferences(DEV_PREFERENCES, Context.MODE_PRIVATE)

    /** Whether weather data has been loaded for the user's location. */
    fun isWeatherLoaded() = preferences.getBoolean("key_weatherloaded", false)

    /**
     * A null value removes the key. The write is applied asynchronously.
     */
    fun setString(key: String, value: String?) = preferences.edit { putString(key, value) }

    /** The weather icon provider the settings name. */
    fun getIconProvider(): String? = preferences.getString("key_iconsprovider", "default")

    /** The units the weather is shown in: "F" or "C"; "MPH", "KMPH", "MSEC" or "KNOTS". */
    fun getTemperatureUnit(): String? = preferences.getString("key_tempunit", "F")

    fun getSpeedUnit(): String? = preferences.getString("key_speedunit", "MPH")

    fun getAPIKey(provider: String): String? = preferences.getString("key_apikey_$provider", null)

    /**
     * The permission's own name serves as the key.
     */
    fun setHasBackgroundLocationAccess(granted: Boolean) =
        preferences.edit { putBoolean(Manifest.permission.ACCESS_BACKGROUND_LOCATION, granted) }

    fun setFollowGps(follow: Boolean) = preferences.edit { putBoolean("key_followgps", follow) }

    /**
     * Stores wall-clock milliseconds.
     */
    fun setBackgroundLocationPromptTime() =
        preferences.edit { putLong("key_bglocationprompttime", System.currentTimeMillis()) }

    /** Whether weather alerts are on: the screen then shows them in its header. */
    @JvmStatic
    fun isEnabled() = preferences.getBoolean("key_usealerts", false)

    /** Whether the app shows its night theme. */
    @JvmStatic
    fun isNightMode() = context.resources.configuration.uiMode and
        /**
         * Masking uiMode keeps only the night bits, so this follows the system configuration, not
         * a setting.
         */
        Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}
