// Names AndroidX core's Insets.of as the code does.
package graphics

import androidx.core.graphics.Insets

object InsetValues {
    @JvmStatic
    fun of(left: Int, top: Int, right: Int, bottom: Int): Insets = Insets.of(left, top, right, bottom)
}
