// Names androidx.core's MathUtils.clamp as the code does.
package numbers

import androidx.core.math.MathUtils

object Ranges {
    @JvmStatic
    fun clamp(value: Int, min: Int, max: Int) = MathUtils.clamp(value, min, max)
}
