package consumers

import android.location.Location
import androidx.core.util.Consumer
import coroutines.PendingContinuation

/** Resumes a location request with the location manager's answer, null when it has none. */
class LocationConsumer(private val continuation: PendingContinuation<Any?>, private val kind: Int) : Consumer<Location?> {
    override fun accept(value: Location?) {
        // Only an active request is resumed, and a cancelled one ignores the late answer. A null
        // location passes through as null.
        if (continuation.isActive()) {
            continuation.resumeWith(Result.success(value))
        }
    }
}
