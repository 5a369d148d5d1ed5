// Names Material's FadeModeResult as RemoteSettingsContext does: the one stand-in colors.ColorScheme.
package app.transition

typealias FadeResult = colors.ColorScheme
