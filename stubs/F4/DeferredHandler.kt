// Stands in for Firebase's Deferred.DeferredHandler: handle gets the provider once it is available.
package F4

interface DeferredHandler<T> {
    fun handle(p0: Provider<T>)
}
