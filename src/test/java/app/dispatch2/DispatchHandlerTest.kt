package app.dispatch2

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.MultiSelectListPreference
import app.settings.w_2
import com.lanrarel.shared_resources.database.LocationsDatabase
import com.lanrarel.shared_resources.database.WeatherDatabase
import com.lanrarel.simpleweather.App
import com.lanrarel.simpleweather.R
import com.lanrarel.simpleweather.activities.LocationSearchActivity
import com.lanrarel.simpleweather.main.MainActivity
import kotlinx.coroutines.runBlocking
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
import testing.inlineDatabase
import testing.texts

/** Setup's location step, the GPS warning and purchase availability, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class DispatchHandlerTest {
    private val app = RuntimeEnvironment.getApplication() as App

    @After
    fun close() {
        LocationsDatabase.instance?.close()
        LocationsDatabase.instance = null
        WeatherDatabase.instance?.close()
        WeatherDatabase.instance = null
    }

    private fun idle() = repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

    private fun start(): NavHostFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
    }

    @Test
    fun aFreshAppSetsUpTheDeviceLocationThenShowsItsWeather() {
        val locations = inlineDatabase(LocationsDatabase::class.java).also { LocationsDatabase.instance = it }
        val weather = inlineDatabase(WeatherDatabase::class.java).also { WeatherDatabase.instance = it }
        weather.openHelper.writableDatabase.execSQL("INSERT INTO weatherdata VALUES (?,?,?,?,?,?,?,?,?,?)", arrayOf("{}",
            "2024-05-01T09:00-04:00[America/Toronto]", """{"weather":"Sunny","icon":"day-sunny","tempF":72}""",
            "{}", "{}", "{}", 180, "NWS", "43.6500,-79.3800", "en"))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 43.65; longitude = -79.38 })

        val host = start()
        assertEquals(R.id.setupLocationFragment, host.navController.currentDestination?.id)
        host.requireView().findViewById<View>(R.id.setup_gps_button).performClick()
        idle()

        assertEquals(listOf("43.6500,-79.3800"), runBlocking { locations.locationsDAO().getLocations() }.map { it.query })
        assertTrue(AppSettings.isWeatherLoaded())
        assertEquals(R.id.weatherNowFragment, host.navController.currentDestination?.id)
        // The weather loads off the main thread.
        val deadline = System.currentTimeMillis() + 20_000
        while ("Sunny" !in host.requireView().texts() && System.currentTimeMillis() < deadline) idle()
        assertTrue(host.requireView().texts().containsAll(listOf("My location", "Sunny")))
    }

    @Test
    fun setupsSearchButtonOpensTheLocationSearch() {
        val host = start()
        host.requireView().findViewById<View>(R.id.setup_search_button).performClick()
        assertEquals(LocationSearchActivity::class.java.name, shadowOf(host.requireActivity()).nextStartedActivity.component?.className)
    }

    @Test
    fun gpsWithoutBackgroundLocationAccessShowsTheWarning() {
        val host = start()
        host.navController.navigate(R.id.locationSettingsFragment)
        idle()
        val screen = host.childFragmentManager.primaryNavigationFragment as w_2
        val sources = screen.findPreference<MultiSelectListPreference>("key_locationsources")!!
        val warning = screen.y().t

        assertTrue(sources.callChangeListener(setOf("GPS", "SEARCH")))
        assertEquals(View.VISIBLE, warning.visibility)
        sources.callChangeListener(setOf("SEARCH"))
        assertEquals(View.GONE, warning.visibility)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        sources.callChangeListener(setOf("GPS"))
        assertEquals(View.GONE, warning.visibility)
    }

    @Test
    fun purchasesUnavailableResetTheFeatureRegistryUnlessPremiumIsUnlocked() {
        val registry = f1.L_2.B().p()
        registry.c["hourly"] = "default"
        registry.a["hourly"] = "chosen"
        idle()
        assertFalse(app.billing.a_3)
        assertEquals(mapOf("hourly" to "default"), registry.a)

        AppSettings.preferences.edit().putBoolean("key_premiumunlocked", true).commit()
        registry.a["hourly"] = "chosen"
        l6.c_2(app)
        idle()
        assertEquals(mapOf("hourly" to "chosen"), registry.a)
        registry.a.clear()
        registry.c.clear()
    }
}
