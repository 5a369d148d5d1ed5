// Stands in for Firebase's Deferred.DeferredHandler: a gets the provider once it is available.
package F4

interface DeferredHandler<T> {
    fun a(p0: Provider<T>)
}
