/*
 * Opens the main screen for a location tapped in the list-picker dialog, then dismisses the
 * dialog.
 */
package actions

import androidx.fragment.app.FragmentActivity
import android.app.Dialog
import android.content.Intent
import app.registry.AlertDialogBuilder
import com.lanrarel.shared_resources.utils.JsonUtils
import com.lanrarel.simpleweather.main.MainActivity
import locationdata.ForecastInfo

/** The list-picker dialog's item click: opens the picked location's weather and closes the dialog. */
class DialogAction(kind: Int, private val owner: AlertDialogBuilder, private val dialog: Dialog) : (ForecastInfo) -> Unit {
    override fun invoke(location: ForecastInfo) {
        // owner.primary must be a FragmentActivity, or this cast throws.
        val activity = owner.primary as FragmentActivity
        // The location travels as JSON from the shared Moshi adapter, and home is false.
        activity.startActivity(Intent(activity, MainActivity::class.java)
            .putExtra("data", JsonUtils.moshi.adapter(ForecastInfo::class.java).toJson(location))
            .putExtra("home", false))
        dialog.dismiss()
    }
}
