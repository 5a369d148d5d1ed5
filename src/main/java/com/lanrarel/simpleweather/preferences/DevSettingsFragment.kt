/*
 * Builds the developer settings from pref_devsettings, kept in their own preferences file
 * AppSettings.DEV_PREFERENCES rather than the default one. Turning developer mode on or off hands
 * the change to a DatabaseConfigFactory and then launches ResetDevSettingsCoroutine on this
 * fragment's lifecycle. The log export lists the files under filesDir/logs in a dialog, and the
 * create-document launcher copies exportFile into the document the user creates.
 */
package com.lanrarel.simpleweather.preferences

import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

import app.ui.settings.DatabaseConfigFactory
import app.ui.settings.LogFileClickListener
import app.ui.settings.ResetDevSettingsCoroutine
import base.ViewModelCoroutines
import com.lanrarel.simpleweather.R
import devtools.DevModeState
import settings.AppSettings

import java.io.File

/** The developer settings: the developer mode switch and the export of the app's log files. */
class DevSettingsFragment : PreferenceFragmentCompat() {
    /**
     * Set in onCreate, so it exists before any click can start it.
     */
    lateinit var intentLauncher: ActivityResultLauncher<String>
    /**
     * The file the next created document receives; while it is null, a created document stays
     * empty.
     */
    var exportFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because result callbacks must be registered before the fragment
        // reaches STARTED.
        intentLauncher = registerForActivityResult(ActivityResultContracts.CreateDocument("text/plain")) { uri ->
            val file = exportFile
            // A null uri means the user cancelled the picker, and then nothing is copied.
            if (uri != null && file != null) {
                // openOutputStream can return null, which skips the copy; use closes both streams
                // even when the copy throws.
                requireContext().contentResolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } }
            }
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Must come before setPreferencesFromResource, or the preferences would read and write the
        // default file.
        preferenceManager.sharedPreferencesName = AppSettings.DEV_PREFERENCES
        setPreferencesFromResource(R.xml.pref_devsettings, rootKey)

        val featureToggle = DatabaseConfigFactory(requireContext().applicationContext)
        findPreference<Preference>("key_devsettingsenabled")!!.setOnPreferenceChangeListener { preference, newValue ->
            featureToggle.onChange(preference, newValue).also {
                ViewModelCoroutines.launchWithLifecycle(this, ResetDevSettingsCoroutine(DevModeState))
            }
        }
        findPreference<Preference>("key_exportlogs")!!.setOnPreferenceClickListener {
            // listFiles gives null when the folder is missing, and orEmpty turns that into an
            // empty dialog. The same sorted list feeds the names and the listener, so a clicked
            // row's index picks its own file.
            val files = File(requireContext().filesDir, "logs").listFiles().orEmpty().sortedBy { it.name }
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.pref_title_exportlogs)
                .setItems(files.map { it.name }.toTypedArray(), LogFileClickListener(files.toTypedArray<File?>(), this))
                .show()
            // Marks the click as handled.
            true
        }
    }
}
