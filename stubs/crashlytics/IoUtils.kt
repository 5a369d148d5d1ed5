// Stands in for Crashlytics' CommonUtils (not served): reads a stream whole, closes quietly.
package crashlytics

import android.util.Log
import java.io.Closeable
import java.io.IOException
import java.io.InputStream

object IoUtils {
    fun readFully(stream: InputStream) = stream.readBytes().decodeToString()

    fun closeQuietly(closeable: Closeable?, message: String) {
        try {
            closeable?.close()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", message, e)
        }
    }
}
