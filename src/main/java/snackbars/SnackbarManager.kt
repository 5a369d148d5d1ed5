/*
 * Builds a Material snackbar on the view from a message, with its action and callback, and keeps
 * the last one shown so dismissAll can close it.
 */
package snackbars

import android.view.View

import callbacks.SnackbarCallback
import com.google.android.material.snackbar.Snackbar
import controls.SnackbarMessage

/** Shows a screen's snackbars on its view, one at a time. */
class SnackbarManager(val view: View) {
    private var current: Snackbar? = null

    fun show(message: SnackbarMessage, callback: SnackbarCallback?) {
        // Duration codes: 3 stays until dismissed, 2 is long, any other value is short.
        val duration = when (message.duration) {
            3 -> Snackbar.LENGTH_INDEFINITE
            2 -> Snackbar.LENGTH_LONG
            else -> Snackbar.LENGTH_SHORT
        }
        val snackbar = Snackbar.make(view, message.message, duration)
        message.action?.let { snackbar.setAction(message.actionLabel, it) }
        callback?.let { snackbar.addCallback(it) }
        current = snackbar
        snackbar.show()
    }

    fun dismissAll() {
        current?.dismiss()
        current = null
    }
}
