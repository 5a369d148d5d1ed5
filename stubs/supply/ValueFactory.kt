// Stands in for an unidentified library's value factory, which the code implements.
package supply

interface ValueFactory {
    fun create(): Any
}
