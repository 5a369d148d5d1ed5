// Stands in for Firebase Messaging's intent handling service (not served): handles an intent.
package app.messaging

import android.content.Intent

fun interface IntentHandler {
    fun handleIntent(intent: Intent)
}
