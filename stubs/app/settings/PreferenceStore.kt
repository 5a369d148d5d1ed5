// Names AndroidX's Consumer of window layout infos as the code does.
package app.settings

typealias PreferenceStore = androidx.core.util.Consumer<androidx.window.layout.WindowLayoutInfo>
