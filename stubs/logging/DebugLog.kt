// Stands in for Firestore's Logger (Firestore is not served): writes a formatted line at a level (0 debug, 1 warn, 2 none).
package logging

import android.util.Log

object DebugLog {
    fun log(level: Int, tag: String, format: String, vararg args: Any?) {
        if (level < 2) Log.println(if (level == 0) Log.DEBUG else Log.WARN, tag, String.format(format, *args))
    }
}
