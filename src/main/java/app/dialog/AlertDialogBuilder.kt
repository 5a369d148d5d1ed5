package app.dialog

import androidx.fragment.app.FragmentActivity
import app.weather.layout.GlobalLayoutHandler
import com.skydoves.colorpickerview.ColorPickerDialog
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener

/** A colour picker dialog: OK hands the colour picked to the listener and keeps it under preferenceName, which the picker shows again next time. */
class AlertDialogBuilder(private val activity: FragmentActivity) {
    /**
     * Set both before show(). Later changes don't reach a dialog that is already built.
     */
    var listener: ColorEnvelopeListener? = null
    var preferenceName: String? = null

    fun show() {
        val builder = ColorPickerDialog.Builder(activity)
            .setPreferenceName(preferenceName)
            .setPositiveButton(activity.getString(android.R.string.ok), listener)
            .setNegativeButton(activity.getString(android.R.string.cancel), null)
        val picker = builder.colorPickerView
        // Added before show(), so it is in place for the picker's first layout pass.
        picker.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutHandler(picker, 0))
        builder.show()
    }
}
