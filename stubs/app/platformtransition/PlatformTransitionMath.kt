// Names Material's platform TransitionUtils as RemoteSettingsContext does: the one stand-in colors.ColorMath.
package app.platformtransition

typealias PlatformTransitionMath = colors.ColorMath
