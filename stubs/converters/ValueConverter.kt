// Stands in for an unidentified library's one-value function under the name CallbackAdapter uses.
package converters

interface ValueConverter {
    fun apply(o: Any?): Any?
}
