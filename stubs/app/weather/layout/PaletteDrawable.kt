// Names colorpickerview's ColorHsvPalette as GlobalLayoutHandler does.
package app.weather.layout

typealias PaletteDrawable = com.skydoves.colorpickerview.ColorHsvPalette
