// Stands in for Firebase components' Provider (not served here): gives its value.
package app.inject

fun interface Provider<T> {
    fun get(): T
}
