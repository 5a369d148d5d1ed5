package app.dialog

import androidx.fragment.app.FragmentActivity
import com.skydoves.colorpickerview.ColorPickerDialog
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener

/** A colour picker dialog: OK hands the colour picked to the listener. */
class AlertDialogBuilder(private val activity: FragmentActivity) {
    var listener: ColorEnvelopeListener? = null

    fun show() {
        ColorPickerDialog.Builder(activity)
            .setPositiveButton(activity.getString(android.R.string.ok), listener)
            .setNegativeButton(activity.getString(android.R.string.cancel), null)
            .show()
    }
}
