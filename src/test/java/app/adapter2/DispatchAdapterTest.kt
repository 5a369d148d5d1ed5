package app.adapter2

import android.Manifest
import android.location.LocationManager
import android.os.Looper
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.SwitchPreferenceCompat
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.lanrarel.simpleweather.R
import com.lanrarel.simpleweather.main.MainActivity
import com.lanrarel.simpleweather.preferences.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The permission checks of the settings screen: the follow-GPS switch and the notification request. */
@RunWith(RobolectricTestRunner::class)
class DispatchAdapterTest {
    private val app = RuntimeEnvironment.getApplication()
    private val controller = Robolectric.buildActivity(MainActivity::class.java)
    private lateinit var fragment: SettingsFragment

    @Before
    fun open() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        controller.setup()
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(R.id.settingsFragment)
        idle()
        fragment = host.childFragmentManager.primaryNavigationFragment as SettingsFragment
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun switch(key: String) = fragment.findPreference<SwitchPreferenceCompat>(key)!!.also { it.performClick(); idle() }

    private fun requested() = shadowOf(controller.get()).lastRequestedPermission?.requestedPermissions?.toList()

    @Test
    fun followGpsNeedsTheLocationPermissionAndLocationOn() {
        assertFalse(switch("key_followgps").isChecked)
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), requested())

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setLocationEnabled(false)
        assertFalse(switch("key_followgps").isChecked)
        assertEquals(app.getString(R.string.error_location_disabled),
            controller.get().findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())

        locations.setLocationEnabled(true)
        assertTrue(switch("key_followgps").isChecked)
    }

    @Test
    fun turningAlertsOnAsksToPostNotifications() {
        switch("key_usealerts")
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), requested())
    }
}
