// Stands in for Material's platform FadeModeEvaluator (package-private) under the name IslamicCalendar uses.
package blending

import colors.ColorScheme

interface ColorGenerator {
    fun blendColors(progress: Float, startFraction: Float, endFraction: Float): ColorScheme
}
