// Stands in for Guava's CharMatcher under the name the code uses: a character matcher, and the one matching nothing.
package matching

abstract class CharPredicates {
    companion object {
        val none: CharPredicates = object : CharPredicates() {}
    }
}
