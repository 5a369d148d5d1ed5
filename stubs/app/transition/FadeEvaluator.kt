// Stands in for Material's FadeModeEvaluator (package-private) under the name RemoteSettingsContext uses.
package app.transition

import colors.ColorScheme

interface FadeEvaluator {
    fun evaluateFade(fraction: Float, startFraction: Float, endFraction: Float): ColorScheme
}
