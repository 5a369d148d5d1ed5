// Stands in for Guava's Futures.CallbackListener (private there): once future a is done, hands its value or failure to callback b.
package com.google.common.util.concurrent

import java.util.concurrent.ExecutionException

class CallbackListener : Runnable {
    var a: ListenableFuture<*>? = null
    var b: AnyFutureCallback? = null

    override fun run() {
        // An Error escapes here; Guava's listener hands it to onFailure.
        val value = try {
            Futures.getDone(a!!)
        } catch (e: ExecutionException) {
            b!!.onFailure(e.cause ?: e)
            return
        } catch (e: RuntimeException) {
            b!!.onFailure(e)
            return
        }
        b!!.onSuccess(value)
    }
}
