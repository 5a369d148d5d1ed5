// Stands in for firebase-common's thread factory settings (not served here): the priority and StrictMode policy of its threads.
package app.threads

import android.os.StrictMode

class ThreadSettings(@JvmField val priority: Int, @JvmField val threadPolicy: StrictMode.ThreadPolicy?)
