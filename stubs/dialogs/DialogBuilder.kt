// Stands in for appcompat's AlertDialog.Builder as the code uses it (its params open): hands on to the real builder.
package dialogs

import alert.DialogParams
import android.content.Context
import androidx.appcompat.app.AlertDialog

class DialogBuilder(context: Context) {
    @JvmField
    val params = DialogParams(context)

    fun create(): AlertDialog = AlertDialog.Builder(params.context)
        .setTitle(params.title)
        .setView(params.view)
        .setNegativeButton(params.negativeText, params.negativeListener)
        .create()
}
