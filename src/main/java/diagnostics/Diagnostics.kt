package diagnostics

import android.util.Log

/** The app's log: a message and its error at an android.util.Log priority. */
object Diagnostics {
    fun log(priority: Int, error: Throwable?, message: String) {
        // The stack trace follows the message on a new line; without an error, only the message.
        Log.println(priority, "SimpleWeather", message + (error?.let { "\n" + Log.getStackTraceString(it) } ?: ""))
    }
}
