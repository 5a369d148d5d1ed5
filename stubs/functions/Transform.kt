// Stands in for an unidentified library's one-value function under the name CallbackAdapter uses.
package functions

interface Transform {
    fun apply(o: Any?): Any?
}
