// Stands in for androidx.concurrent's CallbackToFutureAdapter.Resolver under the name the code uses.
package futures

import androidx.concurrent.futures.CallbackToFutureAdapter

interface FutureResolver : CallbackToFutureAdapter.Resolver<Any?> {
    fun attach(completer: CallbackToFutureAdapter.Completer<Any?>): Any

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? = attach(completer)
}
