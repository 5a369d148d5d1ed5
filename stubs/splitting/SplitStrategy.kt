// Stands in for Guava's Splitter.Strategy (private there): splits at the separator's matches.
package splitting

import matching.CharPredicates

class SplitStrategy(private val separator: CharPredicates, private val kind: Int) {
    fun split(text: CharSequence): List<String> {
        val parts = ArrayList<String>()
        var start = 0
        for (i in text.indices) {
            if (separator.matches(text[i])) {
                parts.add(text.substring(start, i))
                start = i + 1
            }
        }
        parts.add(text.substring(start))
        return parts
    }
}
