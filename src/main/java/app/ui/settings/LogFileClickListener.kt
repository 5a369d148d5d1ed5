/*
 * Handles a tap in a log-file list dialog: the tapped index picks an entry from files, and the
 * dialog closes whether or not that entry exists.
 */
package app.ui.settings

import android.content.DialogInterface

import com.lanrarel.simpleweather.preferences.DevSettingsFragment

import java.io.File

class LogFileClickListener(
    val files: Array<File?>,
    val fragment: DevSettingsFragment,
):
    DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface,
        which: Int,
    ) {
        if (!(files[which] == null)) {
            fragment.intentLauncher.launch(files[which]!!.name, null)
            fragment.exportFile = files[which]
        }
        dialog.dismiss()
    }
}
