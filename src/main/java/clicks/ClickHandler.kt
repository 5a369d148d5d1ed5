package clicks

import android.content.DialogInterface

/** The list-picker dialog's Cancel button: closes the dialog. */
class ClickHandler(kind: Int) : DialogInterface.OnClickListener {
    /**
     * which is ignored, so any button dismisses the dialog.
     */
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
