// Stands in for Firebase Crashlytics' SettingsJsonTransform (not served) under the name RemoteSettingsContext uses: settings from the server's JSON.
package app.crash

import app.profile.RemoteSettingsContext
import org.json.JSONObject
import settings.SettingsResult

interface SettingsTransform {
    fun buildSettings(timeProvider: RemoteSettingsContext?, json: JSONObject?): SettingsResult
}
