// Stands in for an unidentified library's one-value function under the name CallbackAdapter uses.
package mapping

interface DataMapper {
    fun apply(o: Any?): Any?
}
