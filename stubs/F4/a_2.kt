// Stands in for Firebase's Deferred.DeferredHandler: a gets the provider once it is available.
package F4

interface a_2<T> {
    fun a(p0: b_2<T>)
}
