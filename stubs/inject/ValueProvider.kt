// Stands in for javax.inject's Provider<T> (with Dagger's Factory and datatransport's providers under other names).
package inject

fun interface ValueProvider<T> {
    fun get(): T
}
