// Stands in for ICU's CompactData: the compact patterns by magnitude and plural form.
package number

import com.ibm.icu.text.CompactDecimalFormat.CompactStyle
import localedata.PluralCategory

class CompactPatterns {
    val patterns = arrayOfNulls<String>(MAX_DIGITS * PluralCategory.count)
    var empty = true
    var largestMagnitude = 0

    companion object {
        const val MAX_DIGITS = 20

        @JvmStatic
        fun indexOf(magnitude: Int, plural: PluralCategory) = magnitude * PluralCategory.count + plural.ordinal

        /** The resource path of a numbering system's compact decimal patterns in a style. */
        @JvmStatic
        fun buildPath(numberingSystem: String, style: CompactStyle, compactType: Int, path: StringBuilder) {
            path.setLength(0)
            path.append("NumberElements/").append(numberingSystem)
            path.append(if (style == CompactStyle.SHORT) "/patternsShort" else "/patternsLong")
            path.append(if (compactType == 0) "/decimalFormat" else "/currencyFormat")
        }
    }
}
