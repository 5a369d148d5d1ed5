// Stands in for ICU's Scale (its fields are private): the multiplier and math context of a scale.
package scaling

import java.math.BigDecimal
import java.math.MathContext

class ScaleSpec(@JvmField val multiplier: BigDecimal?, @JvmField val mathContext: MathContext?)
