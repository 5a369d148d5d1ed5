/*
 * Shows snackbars through one SnackbarManager, made on first use from the fragment's view and then
 * reused; showing runs in a lifecycle-scoped coroutine and is skipped when there is no view.
 */
package app.ui.settings

import androidx.preference.PreferenceFragmentCompat

import base.ViewModelCoroutines
import callbacks.SnackbarCallback
import controls.SnackbarMessage
import snackbars.SnackbarManager

/**
 * A settings screen that shows the app's snackbars on its view.
 */
abstract class BasePreferenceFragment : PreferenceFragmentCompat() {
    var snackbarManager: SnackbarManager? = null

    fun showDialog(dialog: SnackbarMessage, callback: SnackbarCallback?) {
        ViewModelCoroutines.launchWithLifecycle(this) {
            view?.let { root ->
                (snackbarManager ?: SnackbarManager(root).also { snackbarManager = it }).show(dialog, callback)
            }
        }
    }

    override fun onDestroyView() {
        // Cleared so that a later view gets a manager of its own.
        snackbarManager = null
        super.onDestroyView()
    }
}
