// Stands in for ICU's DecimalQuantity as the code calls it: the number being formatted.
package numbers

import java.math.BigDecimal
import java.math.MathContext

interface NumberField {
    fun setMathContext(mathContext: MathContext?)
    fun isFixed(): Boolean
    fun getDecimal(): BigDecimal
    fun setDecimal(value: BigDecimal)
}
