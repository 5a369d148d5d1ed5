package completion

import android.location.Location
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import coroutines.PendingContinuation

/** Resumes a location request with the fused client's answer: its location, or null when it failed. */
class LocationCompleteListener(private val continuation: PendingContinuation<Any?>, private val kind: Int) : OnCompleteListener<Location?> {
    override fun onComplete(task: Task<Location?>) {
        // Only an active request is resumed, so a cancelled one ignores the late answer.
        if (continuation.isActive()) {
            // A failed task gives null rather than its exception.
            continuation.resumeWith(Result.success(if (task.isSuccessful) task.result else null))
        }
    }
}
