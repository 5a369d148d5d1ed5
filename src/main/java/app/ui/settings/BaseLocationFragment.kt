/*
 * Keeps a lazily created SnackbarManager in locationHelper while the fragment is visible and drops
 * it on pause, running a dispatcher-backed flush each time the fragment pauses or resumes hidden.
 * Messages go through showDialog, whose coroutine rebuilds the helper if it has been cleared.
 */
package app.ui.settings

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import base.FlushPendingCoroutine
import base.ViewModelCoroutines
import callbacks.SnackbarCallback
import controls.SnackbarMessage
import app.dispatch.RunnableDispatcher
import snackbars.SnackbarManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseLocationFragment : ViewModelCoroutines() {
    var locationHelper: SnackbarManager? = null

    abstract fun createLocationHelper(activity: FragmentActivity): SnackbarManager

    override fun onPause() {
        // On the main thread the immediate dispatcher starts this block at once, so it runs up to
        // its first suspension before locationHelper is cleared.
        launchOnLifecycle()
        locationHelper = null

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        if (!isHidden) {
            val context = requireActivity()

            if (locationHelper == null) {
                locationHelper = createLocationHelper(context)
            }
        } else {
            launchOnLifecycle()
        }
    }

    fun launchOnLifecycle() {
        val runnable = RunnableDispatcher(this, 21)

        // Runs on the immediate main dispatcher
        lifecycleScope.launch(Dispatchers.Main.immediate, block = FlushPendingCoroutine(runnable))
    }

    fun showDialog(dialog: SnackbarMessage, callback: SnackbarCallback?) {
        ViewModelCoroutines.launchWithLifecycle(this, ShowDialogCoroutine(this, dialog, callback))
    }
}
