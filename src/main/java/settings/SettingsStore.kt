package settings

import android.content.Context

/** The app's stored settings, in its default shared preferences; the app sets it up as it starts. */
class SettingsStore private constructor(context: Context) {
    /**
     * The file the default shared preferences use, so it holds the same values as
     * AppSettings.preferences.
     */
    val preferences = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    /** The stored text setting key, or null. */
    fun getString(key: String): String? = preferences.getString(key, null)

    /** One stored setting. */
    class Setting<T>(private val get: () -> T) {
        fun read() = get()
    }

    companion object {
        /**
         * init must run before getInstance, or the lateinit access throws.
         */
        private lateinit var instance: SettingsStore

        fun init(context: Context) {
            instance = SettingsStore(context.applicationContext)
        }

        @JvmStatic
        fun getInstance() = instance

        /** Whether the premium subscription types are offered (off unless set). */
        fun premiumEnabled() = Setting { instance.preferences.getBoolean("key_premiumenabled", false) }
    }
}
