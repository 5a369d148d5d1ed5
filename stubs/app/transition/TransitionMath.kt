// Names Material's TransitionUtils as RemoteSettingsContext does: the one stand-in colors.ColorMath.
package app.transition

typealias TransitionMath = colors.ColorMath
