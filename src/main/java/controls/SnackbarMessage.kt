package controls

import android.content.Context
import android.view.View

import androidx.annotation.StringRes

/** A snackbar to show: its text, how long it stays (1 short, 2 long, 3 until dismissed) and an action. */
class SnackbarMessage(val message: CharSequence, val duration: Int) {
    /**
     * A label of 0 means no action was set.
     */
    @StringRes
    var actionLabel = 0
    var action: View.OnClickListener? = null

    /**
     * Label and listener are set together, so an action never lacks its label.
     */
    fun setAction(@StringRes label: Int, listener: View.OnClickListener) {
        actionLabel = label
        action = listener
    }

    companion object {
        @JvmStatic
        fun make(context: Context, @StringRes message: Int, duration: Int) =
            SnackbarMessage(context.getString(message), duration)

        @JvmStatic
        fun makeWithMessage(context: Context, duration: Int, message: CharSequence) = SnackbarMessage(message, duration)
    }
}
