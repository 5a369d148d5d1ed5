// Stands in for Material's platform FadeModeEvaluator (package-private) under the name RemoteSettingsContext uses.
package app.platformtransition

import colors.ColorScheme

interface PlatformFadeEvaluator {
    fun evaluatePlatformFade(fraction: Float, startFraction: Float, endFraction: Float): ColorScheme
}
