// Stands in for an unidentified library's source of one value under the name CallbackAdapter uses.
package values

interface ValueSource {
    fun resolve(): Any?
}
