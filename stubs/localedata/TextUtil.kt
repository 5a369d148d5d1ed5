// Stands in for ICU's Utility.joinStrings under the name the code uses.
package localedata

object TextUtil {
    fun join(separator: String, parts: Iterable<String>): String = parts.joinToString(separator)
}
