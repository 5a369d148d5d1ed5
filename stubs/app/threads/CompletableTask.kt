// Stands in for a Firebase settable future (not served): set once with a value or an error.
package app.threads

import java.util.concurrent.CompletableFuture

class CompletableTask<T> : CompletableFuture<T>() {
    fun set(value: T) = complete(value)

    fun setException(error: Throwable) = completeExceptionally(error)
}
