/*
 * Starts MainActivity under Robolectric with InAppUpdateManager.createManager swapped for a
 * factory that returns a FakeAppUpdateManager. The tests check which update flows the app starts
 * and whether it sets the key_updateavailable preference. The anonymous subclass records the
 * availability of each AppUpdateInfo passed to startUpdateFlowForResult before delegating, and the
 * tests assert on that record. startApp installs the factory before the activity is built. Because
 * createManager is shared static state, realPlay restores the Play factory after each test.
 */
package o1

import android.app.Activity
import android.os.Looper
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.lanrarel.simpleweather.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import settings.AppSettings

/** The in-app update check at the app's start, answered by Play's own fake update manager. */
@RunWith(RobolectricTestRunner::class)
class InAppUpdateManagerTest {
    /** The availability of each update info a flow was started for. */
    private val flows = mutableListOf<Int>()
    private val play = object : FakeAppUpdateManager(RuntimeEnvironment.getApplication()) {
        override fun startUpdateFlowForResult(info: AppUpdateInfo, type: Int, activity: Activity, requestCode: Int): Boolean {
            flows += info.updateAvailability()
            return super.startUpdateFlowForResult(info, type, activity, requestCode)
        }
    }

    private fun startApp() {
        InAppUpdateManager.createManager = { play }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Runs the tasks queued on the main looper, so the app's update check and its callbacks
        // have finished before the assertions run.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun realPlay() {
        InAppUpdateManager.createManager = { AppUpdateManagerFactory.create(it) }
    }

    @Test
    fun anAvailableUpdateSetsTheFlagAndStartsTheFlow() {
        // Offers version code 2 as an immediate update.
        play.setUpdateAvailable(2, AppUpdateType.IMMEDIATE)
        startApp()
        assertTrue(AppSettings.preferences.getBoolean("key_updateavailable", false))
        assertEquals(listOf(UpdateAvailability.UPDATE_AVAILABLE), flows)
        assertTrue(play.isImmediateFlowVisible)
    }

    @Test
    fun anUpdateInProgressResumes() {
        // Accepted and downloading before the app was started again.
        play.setUpdateAvailable(2, AppUpdateType.IMMEDIATE)
        play.startUpdateFlowForResult(play.appUpdateInfo.result, AppUpdateType.IMMEDIATE, Robolectric.buildActivity(Activity::class.java).get(), 0)
        play.userAcceptsUpdate()
        play.downloadStarts()
        // The flow started during setup also went through the override and recorded
        // UPDATE_AVAILABLE; clearing the record leaves only the flows the app starts itself.
        flows.clear()
        startApp()
        // With a download under way, the app starts the flow again for the in-progress state, and
        // it does not set the flag.
        assertEquals(listOf(UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS), flows)
        assertFalse(AppSettings.preferences.getBoolean("key_updateavailable", false))
    }

    @Test
    fun noUpdateChangesNothing() {
        play.setUpdateNotAvailable()
        startApp()
        // With no update available, no flow starts and the flag keeps its default of false.
        assertEquals(emptyList<Int>(), flows)
        assertFalse(AppSettings.preferences.getBoolean("key_updateavailable", false))
    }
}
