// Stands in for Firestore's Logger (Firestore is not served): level 1 logs at debug, others as warnings.
package logging

import android.util.Log

object DebugLog {
    fun log(level: Int, tag: String, message: String, vararg args: Any?) {
        // This is always printed, while Firestore drops debug lines unless logging is enabled.
        Log.println(if (level == 1) Log.DEBUG else Log.WARN, tag, if (args.isEmpty()) message else String.format(message, *args))
    }
}
