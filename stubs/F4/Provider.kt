// Stands in for Firebase's Provider: get hands out the provided value.
package F4

interface Provider<T> {
    fun get(): T
}
