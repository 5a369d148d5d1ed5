// Stands in for Firebase components' Deferred: a value that may become available later.
package components

import inject.ValueProvider

fun interface DeferredValue<T> {
    fun whenAvailable(handler: (ValueProvider<T>) -> Unit)
}
