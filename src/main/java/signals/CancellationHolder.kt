package signals

import android.os.CancellationSignal

/** The location manager request's cancellation signal, made once the request starts, and whether it was cancelled before. */
class CancellationHolder {
    @JvmField
    var signal: CancellationSignal? = null

    @JvmField
    var canceled = false

    /**
     * The flag is set even when no signal exists yet, so a request made later can see it.
     */
    @Synchronized
    fun cancel() {
        canceled = true
        signal?.cancel()
    }
}
