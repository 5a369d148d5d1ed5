/*
 * Shows a snackbar message through the fragment's locationHelper once the coroutine runs, creating
 * the helper first if onPause cleared it.
 */
package app.ui.settings

import androidx.lifecycle.Lifecycle

import callbacks.SnackbarCallback
import controls.SnackbarMessage

import kotlinx.coroutines.CoroutineScope

class ShowDialogCoroutine(
    val fragment: BaseLocationFragment,
    val dialog: SnackbarMessage,
    val callback: SnackbarCallback?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val context = fragment.activity
        // isAtLeast(INITIALIZED) fails only for DESTROYED, so the real gate is that the fragment
        // still has an activity.
        if ((context != null) &&
            fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            if (fragment.locationHelper == null) {
                fragment.locationHelper = fragment.createLocationHelper(context)
            }
            fragment.locationHelper?.show(dialog, callback)
        }
    }
}
