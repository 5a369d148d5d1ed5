// Stands in for Firebase components' Deferred.DeferredHandler (not served here): told when the provider arrives.
package app.inject

fun interface ProviderHandler<T> {
    fun handle(provider: Provider<T>)
}
