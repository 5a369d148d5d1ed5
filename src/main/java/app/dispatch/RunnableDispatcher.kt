package app.dispatch

import app.ui.settings.BaseLocationFragment

/**
 * A Runnable whose work is picked by kind. Other kinds do nothing.
 */
class RunnableDispatcher(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // A location screen leaving the foreground drops the snackbars it shows.
            21 -> (target as BaseLocationFragment).locationHelper?.dismissAll()
        }
    }
}
