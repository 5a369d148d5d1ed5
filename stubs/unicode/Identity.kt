// Stands in for ICU4J's Utility.sameObjects under the name the code uses.
package unicode

object Identity {
    fun same(a: Any?, b: Any?) = a === b
}
