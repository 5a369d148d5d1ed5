/*
 * Writes lines to Android's log under the tag SimpleWeather: either a formatted message or a
 * throwable's stack trace.
 */
package logging

import android.util.Log

/** The app's log. */
object Logger {
    fun writeLine(priority: Int, format: String, vararg args: Any?) {
        // String.format uses the default locale.
        Log.println(priority, "SimpleWeather", String.format(format, *args))
    }

    fun writeLine(priority: Int, t: Throwable) {
        Log.println(priority, "SimpleWeather", Log.getStackTraceString(t))
    }
}
