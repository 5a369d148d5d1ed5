package cancellation

import com.google.android.gms.tasks.CancellationTokenSource
import signals.CancellationHolder

/** Cancels a location request when its caller is cancelled: kind 26 the fused client's token, 27 the location manager's signal. */
class CancellationHandler(private val target: Any, private val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        // Any kind other than 26 is treated as 27. A target of the other type throws
        // ClassCastException.
        if (kind == 26) {
            (target as CancellationTokenSource).cancel()
        } else {
            (target as CancellationHolder).cancel()
        }
    }
}
