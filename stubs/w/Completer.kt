// Stands in for concurrent-futures' CallbackToFutureAdapter.Completer (its fields are package-private there)
// under the name the code uses: tag, future = the future it completes (its delegate the resolvable future),
// cancellationFuture, attemptedSetting = whether a result was attempted; set(value) sets it, setException(error) fails it.
package w

import androidx.concurrent.futures.ResolvableFuture

class Completer {
    @JvmField var tag: Any? = null
    @JvmField var future: SafeFuture? = SafeFuture()
    @JvmField var cancellationFuture: Any? = null
    @JvmField var attemptedSetting = false

    class SafeFuture {
        @JvmField val delegate: ResolvableFuture<Any?> = ResolvableFuture.create()
    }

    fun set(value: Any?): Boolean = complete(future?.delegate?.set(value) == true)

    fun setException(error: Throwable): Boolean = complete(future?.delegate?.setException(error) == true)

    private fun complete(done: Boolean): Boolean {
        attemptedSetting = true
        if (done) {
            tag = null
            future = null
            cancellationFuture = null
        }
        return done
    }
}
