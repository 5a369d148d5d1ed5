// Stands in for ICU4J's PatternStringParser.ParserState (package-private there): a position in a number pattern, read a code point at a time.
package number

class PatternCursor {
    var text = ""
    var offset = 0

    /** The code point at the position, -1 at the end. */
    fun peek(): Int = if (offset == text.length) -1 else text.codePointAt(offset)

    fun advance(): Int {
        val codePoint = peek()
        offset += Character.charCount(codePoint)
        return codePoint
    }

    fun error(message: String) = IllegalArgumentException("Malformed pattern for ICU DecimalFormat: \"$text\": $message at position $offset")
}
