// Stands in for appcompat's AlertController.AlertParams (private in AlertDialog.Builder): what the dialog is built from.
package alert

import android.content.Context
import android.content.DialogInterface
import android.view.View

class DialogParams(@JvmField val context: Context) {
    @JvmField var title: CharSequence? = null
    @JvmField var view: View? = null
    @JvmField var negativeText: CharSequence? = null
    @JvmField var negativeListener: DialogInterface.OnClickListener? = null
}
