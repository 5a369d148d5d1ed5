// Stands in for Material's FadeModeResult (package-private): the alphas of a transition's start and end views, and which is drawn on top.
package colors

class ColorScheme(@JvmField val startAlpha: Int, @JvmField val endAlpha: Int, @JvmField val endOnTop: Boolean)
