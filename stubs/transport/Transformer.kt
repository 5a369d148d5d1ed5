// Stands in for datatransport's Transformer: turns an event's payload into its encoded form.
package transport

fun interface Transformer<T, U> {
    fun apply(input: T): U
}
