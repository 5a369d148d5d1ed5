// Stands in for ICU4J's PatternStringParser.ParsedPatternInfo (its constructor is package-private there): a parsed number pattern and its affixes.
package util

import com.ibm.icu.impl.number.PatternStringParser.ParsedSubpatternInfo

class PatternRecord(@Suppress("UNUSED_PARAMETER") kind: Int) {
    var pattern = ""
    var positive: ParsedSubpatternInfo? = null
    var negative: ParsedSubpatternInfo? = null

    /**
     * The text of one affix: flags 256 the prefix (else the suffix), 512 of the negative subpattern,
     * 1024 the padding.
     */
    fun getString(flags: Int): String {
        val info = if (flags and 512 != 0) negative!! else positive!!
        val endpoints = when {
            flags and 1024 != 0 -> info.paddingEndpoints
            flags and 256 != 0 -> info.prefixEndpoints
            else -> info.suffixEndpoints
        }
        return pattern.substring(endpoints.toInt(), (endpoints ushr 32).toInt())
    }
}
