// Stands in for Guava's CharMatcher.is (package-private there): matches one character.
package matching

class SingleCharPredicate(private val match: Char) : CharPredicates() {
    override fun matches(c: Char) = c == match
}
