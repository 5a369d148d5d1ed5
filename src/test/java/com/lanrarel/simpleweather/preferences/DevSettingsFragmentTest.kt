/*
 * Navigates MainActivity's host to DevSettingsFragment before each test and drives its preferences
 * through change listeners and clicks. One test checks that the developer switch writes
 * key_devsettingsenabled to the dev preferences and resets DevModeState. The other follows a log
 * export from the file list dialog, through the document-creation request, to the output stream
 * registered for the returned uri.
 */
package com.lanrarel.simpleweather.preferences

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import com.lanrarel.simpleweather.R
import com.lanrarel.simpleweather.main.MainActivity
import devtools.DevModeState
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import settings.AppSettings

@RunWith(RobolectricTestRunner::class)
class DevSettingsFragmentTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Built during field initialisation, so each test gets a fresh activity.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private lateinit var fragment: DevSettingsFragment

    @Before
    fun open() {
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(R.id.devSettingsFragment)
        // Navigation must finish before primaryNavigationFragment can be cast to
        // DevSettingsFragment.
        shadowOf(Looper.getMainLooper()).idle()
        fragment = host.childFragmentManager.primaryNavigationFragment as DevSettingsFragment
    }

    @Test
    fun developerSwitchTurnsDevModeOnAndResetsItsState() {
        val toggle = fragment.findPreference<Preference>("key_devsettingsenabled")!!
        // Values other than the defaults make the reset visible: switching on sets currentValue to
        // -1 and clears cachedValue, and switching off returns currentValue to defaultValue, here
        // 5.
        DevModeState.defaultValue = 5
        DevModeState.cachedValue = "cached"
        toggle.callChangeListener(true)
        assertEquals(true, AppSettings.devPreferences.getBoolean("key_devsettingsenabled", false))
        assertEquals(-1, DevModeState.currentValue)
        assertNull(DevModeState.cachedValue)

        toggle.callChangeListener(false)
        assertEquals(5, DevModeState.currentValue)
    }

    @Test
    fun logFileIsExportedToTheChosenDocument() {
        // The log file is written under filesDir/logs, and the dialog's first item is expected to
        // be app.log, as the title extra confirms.
        File(context.filesDir, "logs").mkdirs()
        File(context.filesDir, "logs/app.log").writeText("log line")
        fragment.findPreference<Preference>("key_exportlogs")!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)

        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.action)
        assertEquals("app.log", request.intent.getStringExtra(Intent.EXTRA_TITLE))
        val uri = Uri.parse("content://documents/app.log")
        val out = ByteArrayOutputStream()
        // Registering the stream makes writes to this uri land in out, so the exported bytes can
        // be compared with the file's text.
        shadowOf(context.contentResolver).registerOutputStream(uri, out)
        // Delivers the picker's answer to the pending request with the chosen uri, which starts
        // the copy.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        assertEquals("log line", out.toString())
    }
}
