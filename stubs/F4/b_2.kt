// Stands in for Firebase's Provider: get hands out the provided value.
package F4

interface b_2<T> {
    fun get(): T
}
