// Stands in for an unidentified library's function under the name the code uses.
package functions

interface ValueMapper {
    fun apply(value: Any): Any
}
