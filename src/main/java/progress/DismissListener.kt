package progress

import android.content.DialogInterface
import app.registry.AlertDialogBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/** Stops the list-picker dialog's loading when it closes. */
class DismissListener(private val owner: AlertDialogBuilder) : DialogInterface.OnDismissListener {
    /**
     * Cancelling the scope stops the location load begun on show, so no list arrives after
     * closing.
     */
    override fun onDismiss(dialog: DialogInterface) = (owner.extra as CoroutineScope).cancel()
}
