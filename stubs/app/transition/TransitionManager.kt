// Names the framework's TransitionManager as the code does.
package app.transition

typealias TransitionManager = android.transition.TransitionManager
