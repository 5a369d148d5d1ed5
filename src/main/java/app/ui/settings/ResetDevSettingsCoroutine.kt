/*
 * Resets a DevModeState: while developer settings are enabled the current value becomes -1,
 * otherwise it becomes the state's default, and the cached value is cleared either way.
 */
package app.ui.settings

import settings.AppSettings
import devtools.DevModeState

import kotlinx.coroutines.CoroutineScope

class ResetDevSettingsCoroutine(val prefs: DevModeState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val isDevModeActive = AppSettings.getSettingsManager().devPreferences.getBoolean("key_devsettingsenabled", false)
        if (isDevModeActive) {
            prefs.currentValue = -1
        } else {
            prefs.currentValue = prefs.defaultValue
        }

        prefs.cachedValue = null
    }
}
