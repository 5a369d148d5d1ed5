// Stands in for Firestore's Logger (not served): writes a formatted line at a level (1 debug, 2 warning) under a tag.
package logging

import android.util.Log

object LogWriter {
    @JvmStatic
    fun write(level: Int, tag: String, format: String, vararg args: Any?) {
        // This is always printed, while Firestore drops debug lines unless logging is enabled.
        Log.println(if (level == 2) Log.WARN else Log.DEBUG, "Firestore", "($tag): " + String.format(format, *args))
    }
}
