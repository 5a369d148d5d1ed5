/*
 * Writes the developer-settings switch, key_devsettingsenabled, to the AppSettings.DEV_PREFERENCES
 * file.
 */
package features

import android.content.Context

import androidx.core.content.edit

import settings.AppSettings

/** Turns the developer settings on or off. */
object FeatureToggle {
    /**
     * core-ktx's edit applies the change asynchronously by default.
     */
    @JvmStatic
    fun setEnabled(context: Context, enabled: Boolean) =
        context.getSharedPreferences(AppSettings.DEV_PREFERENCES, Context.MODE_PRIVATE)
            .edit { putBoolean("key_devsettingsenabled", enabled) }
}
