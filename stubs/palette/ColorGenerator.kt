// Stands in for Material's platform FadeModeEvaluator (package-private) under the name SharedHelper uses.
package palette

import colors.ColorScheme

interface ColorGenerator {
    fun createDarkPalette(v: Float, h: Float, s: Float): ColorScheme
}
