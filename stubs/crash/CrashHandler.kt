// Stands in for an unidentified library interface under the name the code uses: the log request, event and list-reset members SharedHelper overrides.
package crash

import chrono.LogRequest
import diagnostics.ActivityEvent

interface CrashHandler {
    fun createLogRequest(tag: String, message: String): LogRequest

    fun onSessionEvent(event: ActivityEvent)

    fun clearList(list: Any)
}
