// Stands in for ICU's AsciiUtil under the name the code uses: hands on to it.
package chars

import com.ibm.icu.impl.locale.AsciiUtil

object AsciiHelper {
    fun isLetter(c: Char) = AsciiUtil.isAlpha(c)
    fun isDigit(c: Char) = AsciiUtil.isNumeric(c)
    fun toLower(s: String): String = AsciiUtil.toLowerString(s)
}
