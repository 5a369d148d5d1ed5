// Stands in for ICU's PluralRules as the code uses it: hands on to them for a quantity.
package text

import com.ibm.icu.text.PluralRules
import number.Quantity

class PluralSelector(private val rules: PluralRules) {
    fun select(quantity: Quantity): String = rules.select(quantity.value.toDouble())
}
