// Stands in for a Firebase component factory of name pairs (not served).
package app.tags

interface PairFactory {
    fun createPair(first: String?, second: String?): StringPair
}
