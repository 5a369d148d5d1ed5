// Stands in for concurrent-futures' CallbackToFutureAdapter.Completer (its fields are package-private there)
// under the name the code uses: a = tag, b = the future it completes (its b the resolvable future),
// c = the cancellation future, d = whether a result was attempted; a(value) sets it, b(error) fails it.
package w

import androidx.concurrent.futures.ResolvableFuture

class Completer {
    @JvmField var a: Any? = null
    @JvmField var b: SafeFuture? = SafeFuture()
    @JvmField var c: Any? = null
    @JvmField var d = false

    class SafeFuture {
        @JvmField val b: ResolvableFuture<Any?> = ResolvableFuture.create()
    }

    fun a(value: Any?): Boolean = complete(b?.b?.set(value) == true)

    fun b(error: Throwable): Boolean = complete(b?.b?.setException(error) == true)

    private fun complete(done: Boolean): Boolean {
        d = true
        if (done) {
            a = null
            b = null
            c = null
        }
        return done
    }
}
