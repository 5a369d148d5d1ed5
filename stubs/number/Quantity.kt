// Stands in for ICU's DecimalQuantity: a decimal number being formatted, with its magnitude adjustment.
package number

import java.math.BigDecimal

class Quantity(var value: BigDecimal) {
    var magnitudeAdjustment = 0

    val scale: Int get() = value.stripTrailingZeros().scale().let { if (it < 0) 0 else -it }

    fun isZeroish() = value.signum() == 0

    fun getMagnitude(): Int = value.precision() - value.scale() - 1 + magnitudeAdjustment

    fun toLong(truncate: Boolean): Long = value.movePointRight(magnitudeAdjustment).toLong()

    /**
     * Zero is POS here, not ICU's POS_ZERO or NEG_ZERO.
     */
    fun signum(): FormatVariant = when (value.signum()) {
        -1 -> FormatVariant.NEG
        else -> FormatVariant.POS
    }
}
