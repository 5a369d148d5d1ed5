package analytics

import android.os.Bundle
import android.util.Log
import logging.Logger

/** The app's usage events (what the user did), written to the app's log with their properties. */
object AnalyticsLogger {
    @JvmStatic
    fun logEvent(properties: Bundle?, event: String) = Logger.writeLine(Log.INFO, "EVENT: %s %s", event, properties ?: "")
}
