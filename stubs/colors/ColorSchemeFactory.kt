// Stands in for Material's FadeModeEvaluator (package-private) under the name IslamicCalendar uses.
package colors

interface ColorSchemeFactory {
    fun fadeColors(progress: Float, startFraction: Float, endFraction: Float): ColorScheme
}
