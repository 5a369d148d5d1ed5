// Stands in for Material's FadeModeEvaluator (package-private) under the name SharedHelper uses.
package scheme

import colors.ColorScheme

interface ColorSchemeFactory {
    fun createLightPalette(v: Float, h: Float, s: Float): ColorScheme
}
