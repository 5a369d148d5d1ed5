// Stands in for Crashlytics' controller (Crashlytics is not served): writes flag files and knows the open session; events are reported nowhere.
package app.util2

import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class CrashController(private val directory: File, private val sessionId: String?) {
    @JvmField
    var exceptionHandler: ExceptionState? = null

    @JvmField
    val eventRecorder = EventRecorder()

    fun currentSessionId() = sessionId

    fun writeFlag(name: String, value: Boolean) = File(directory, name).writeText(value.toString())

    class ExceptionState {
        @JvmField
        val handling = AtomicBoolean()
    }

    class EventRecorder {
        fun persistEvent(error: Throwable, thread: Thread, sessionId: String, type: String, timestamp: Long, fatal: Boolean) {
        }
    }
}
