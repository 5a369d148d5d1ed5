// Stands in for ICU's MutablePatternModifier: a pattern, field, sign and plural to build a modifier from.
package number

import localedata.PluralCategory
import util.PatternRecord

class PatternModifier {
    var patternInfo: PatternRecord? = null
    var field: Any? = null
    var signum: FormatVariant? = null
    var plural: PluralCategory? = null

    fun createImmutable() = ImmutableModifier(patternInfo, field)
}
