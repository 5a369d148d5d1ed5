// Stands in for Firebase Crashlytics' SettingsJsonTransform (not served): crash-report settings from the server's JSON.
package settings

import app.profile.RemoteSettingsContext
import org.json.JSONObject

interface SettingsProvider {
    fun parseSettings(context: RemoteSettingsContext, json: JSONObject): SettingsResult
}
