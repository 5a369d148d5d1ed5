// Stands in for Guava's CharMatcher.is (package-private there): the matcher of one character.
package matching

class SingleCharPredicate(match: Char) : CharPredicates()
