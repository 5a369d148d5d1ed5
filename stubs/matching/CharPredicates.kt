// Stands in for Guava's CharMatcher under the name the code uses: which characters match; none matches nothing.
package matching

abstract class CharPredicates {
    abstract fun matches(c: Char): Boolean

    companion object {
        val none: CharPredicates = object : CharPredicates() {
            override fun matches(c: Char) = false
        }
    }
}
