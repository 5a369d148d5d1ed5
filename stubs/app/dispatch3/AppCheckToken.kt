// Stands in for Firebase App Check's stored token (App Check is not served): read from its stored JSON; a malformed one is an IllegalArgumentException.
package app.dispatch3

import org.json.JSONException
import org.json.JSONObject

class AppCheckToken(val token: String, val expiresAt: Long) {
    companion object {
        fun parseDefault(json: String) = parse(json)

        fun parseUnknown(json: String) = parse(json)

        private fun parse(json: String) = try {
            JSONObject(json).run { AppCheckToken(getString("token"), optLong("receivedAt") + optLong("expiresInMillis")) }
        } catch (e: JSONException) {
            throw IllegalArgumentException(e)
        }
    }
}
