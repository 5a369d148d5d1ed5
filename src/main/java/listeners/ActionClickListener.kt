package listeners

import android.view.View

import app.ui.settings.AlarmSettingsFragment

/**
 * kind picks the action; kinds other than 12 and 13 do nothing on click.
 */
class ActionClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // The background-location snackbar's OK asks for the permission.
            12, 13 -> (target as AlarmSettingsFragment).locationPermissionHelper?.requestPermission()
        }
    }
}
