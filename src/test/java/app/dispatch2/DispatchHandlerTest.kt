/*
 * Runs MainActivity under Robolectric from a fresh start and follows setup through its GPS and
 * search branches to the weather screen. Databases from inlineDatabase are set as the app's
 * singletons, and for search a WeatherServer answers the places request. Two more tests drive the
 * location settings warning through its preference's change listener, and check the maps of what
 * the last test calls registry, with and without the premium flag. Background work is waited for
 * by idling the main looper between short sleeps.
 */
package app.dispatch2

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.MultiSelectListPreference
import androidx.recyclerview.widget.RecyclerView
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
import search.LocationSearchViewModel
import settings.AppSettings
import settings.SettingsStore
import testing.closeDatabases
import testing.inlineDatabase
import testing.texts
import weatherserver.WeatherServer

/** Setup's location step, the GPS warning and purchase availability, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class DispatchHandlerTest {
    private val app = RuntimeEnvironment.getApplication() as App

    @After
    fun close() = closeDatabases()

    /**
     * Fifty rounds of idling with 10 ms sleeps, about half a second, let callbacks posted from
     * background threads run.
     */
    private fun idle() = repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

    private fun idleUntil(done: () -> Boolean) {
        // After 20 seconds the loop just stops, and the assertion that follows reports the
        // failure.
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) idle()
    }

    private fun start(): NavHostFragment {
        // setup() takes the activity through create, start, resume and visible.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
    }

    @Test
    fun aFreshAppSetsUpTheDeviceLocationThenShowsItsWeather() {
        // Set before start, so the app opens these databases.
        val locations = inlineDatabase(LocationsDatabase::class.java).also { LocationsDatabase.instance = it }
        val weather = inlineDatabase(WeatherDatabase::class.java).also { WeatherDatabase.instance = it }
        // The ten values follow weatherdata's column order: location, update time, condition,
        // atmosphere, astronomy and precipitation JSON, then ttl, source, query and locale. The
        // query is the one the GPS step saves, as checked below, so the weather screen finds this
        // row.
        weather.openHelper.writableDatabase.execSQL("INSERT INTO weatherdata VALUES (?,?,?,?,?,?,?,?,?,?)", arrayOf("{}",
            "2024-05-01T09:00-04:00[America/Toronto]", """{"weather":"Sunny","icon":"day-sunny","tempF":72}""",
            "{}", "{}", "{}", 180, "NWS", "43.6500,-79.3800", "en"))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // A granted permission and a last known position let the GPS button get a location at
        // once.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 43.65; longitude = -79.38 })

        val host = start()
        // With no saved location, the app opens on the setup location screen.
        assertEquals(R.id.setupLocationFragment, host.navController.currentDestination?.id)
        host.requireView().findViewById<View>(R.id.setup_gps_button).performClick()
        idle()

        // Exactly one location is saved, under the coordinates written to four decimals.
        assertEquals(listOf("43.6500,-79.3800"), runBlocking { locations.locationsDAO().getLocations() }.map { it.query })
        assertTrue(AppSettings.isWeatherLoaded())
        assertEquals(R.id.weatherNowFragment, host.navController.currentDestination?.id)
        // The weather loads off the main thread.
        idleUntil { "Sunny" in host.requireView().texts() }
        assertTrue(host.requireView().texts().containsAll(listOf("My location", "Sunny")))
    }

    @Test
    fun aPlacePickedInSetupsSearchEndsSetupOnItsWeather() = WeatherServer(
        """[{"name":"Halifax, NS","query":"halifax","latitude":44.65,"longitude":-63.57,"timeZone":"America/Halifax","source":"eccc"}]""",
    ).use { server ->
        LocationsDatabase.instance = inlineDatabase(LocationsDatabase::class.java)
        WeatherDatabase.instance = inlineDatabase(WeatherDatabase::class.java)
        // Points the location search at the server, so "Hal" is answered by its single Halifax
        // result.
        SettingsStore.getInstance().preferences.edit().putString(LocationSearchViewModel.KEY_PLACES_URL, server.baseUrl).commit()
        val host = start()
        host.requireView().findViewById<View>(R.id.setup_search_button).performClick()
        // Setup starts the search for a result. The test plays both sides: it builds the search
        // activity from that intent and sends its result back below.
        val request = shadowOf(host.requireActivity()).nextStartedActivityForResult
        assertEquals(LocationSearchActivity::class.java.name, request.intent.component?.className)

        val search = Robolectric.buildActivity(LocationSearchActivity::class.java, request.intent).setup().get()
        // The calling activity must be set for the search to deliver a result.
        shadowOf(search).setCallingActivity(host.requireActivity().componentName)
        search.findViewById<EditText>(R.id.search_field).setText("Hal")
        val list = search.findViewById<RecyclerView>(R.id.search_results)
        // The results arrive asynchronously, so the test waits for a row before clicking.
        idleUntil { list.childCount > 0 }
        list.getChildAt(0).performClick()
        idleUntil { search.isFinishing }
        shadowOf(host.requireActivity()).receiveResult(request.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        idle()

        assertTrue(AppSettings.isWeatherLoaded())
        assertEquals(R.id.weatherNowFragment, host.navController.currentDestination?.id)
        assertTrue("Halifax, NS" in host.requireView().texts())
    }

    @Test
    fun gpsWithoutBackgroundLocationAccessShowsTheWarning() {
        val host = start()
        host.navController.navigate(R.id.locationSettingsFragment)
        idle()
        // The settings screen is the host's primary navigation fragment.
        val screen = host.childFragmentManager.primaryNavigationFragment as w_2
        val sources = screen.findPreference<MultiSelectListPreference>("key_locationsources")!!
        val warning = screen.layoutBinding().locationWarning

        // GPS without background location access shows the warning. Removing GPS hides it, and
        // after the grant, GPS alone leaves it hidden.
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
        // The test puts different values under one key in registry.c and registry.a. With premium
        // not unlocked, idling must leave a_3 false and registry.a equal to registry.c.
        registry.c["hourly"] = "default"
        registry.a["hourly"] = "chosen"
        idle()
        assertFalse(app.billing.a_3)
        assertEquals(mapOf("hourly" to "default"), registry.a)

        // With key_premiumunlocked set, calling l6.c_2 again must leave registry.a's chosen value
        // in place.
        AppSettings.preferences.edit().putBoolean("key_premiumunlocked", true).commit()
        registry.a["hourly"] = "chosen"
        l6.c_2(app)
        idle()
        assertEquals(mapOf("hourly" to "chosen"), registry.a)
        // The maps are emptied at the end, since the test filled them.
        registry.a.clear()
        registry.c.clear()
    }
}
