/*
 * Runs MainActivity under Robolectric with follow-GPS on and checks where the weather request
 * goes, depending on whether the shadow LocationManager has a fix. Field initialisers build fresh
 * in-memory Room databases and install them as the app's singleton instances. The ECCC URL setting
 * is pointed at a local WeatherServer that was given one Ottawa observation reply. device() must
 * run before launch(), because the activity reads the saved location and the settings as it
 * starts. After each test, close() shuts the server and clears the database singletons.
 */
package location

import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import androidx.room.Room
import com.lanrarel.shared_resources.database.LocationsDatabase
import com.lanrarel.shared_resources.database.WeatherDatabase
import com.lanrarel.shared_resources.weatherdata.model.LocationPosition
import com.lanrarel.simpleweather.R
import com.lanrarel.simpleweather.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import locationdata.ForecastInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import providers.ProviderBase
import settings.SettingsStore
import testing.closeDatabases
import weatherserver.WeatherServer
import testing.texts

/** The device's location once, through the fused-location stand-in, as the weather screen asks for it with follow-GPS on. */
@RunWith(RobolectricTestRunner::class)
class LocationSourceTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Assigning WeatherDatabase.instance hands this database to the app's code, and
     * allowMainThreadQueries lets queries run on the looper thread the test drives.
     */
    private val weather = Room.inMemoryDatabaseBuilder(context, WeatherDatabase::class.java).allowMainThreadQueries().build()
        .also { WeatherDatabase.instance = it }
    private val locations = Room.inMemoryDatabaseBuilder(context, LocationsDatabase::class.java).allowMainThreadQueries().build()
        .also { LocationsDatabase.instance = it }
    /**
     * Light Snow from this body is the text that launch() waits for, so it only shows once the
     * fetch has succeeded.
     */
    private val server = WeatherServer("""{"LocationResponse":[{"displayName":"Ottawa","lastUpdated":1714582800,"observation":{"condition":"Light Snow","temperature":{"metric":"-2","imperial":"28"}}}]}""")

    @After
    fun close() {
        server.close()
        closeDatabases()
    }

    /** Follow-GPS on, a saved location whose provider is ECCC; the device at point when one is given. */
    private fun device(point: Location?) {
        SettingsStore.getInstance().preferences.edit().putBoolean("key_followgps", true)
            .putString(ProviderBase.KEY_ECCC_URL, server.baseUrl).commit()
        runBlocking {
            // The saved location is toronto with source eccc, so the single expected request path
            // shows that the fetch uses the device's position instead of the saved query.
            locations.locationsDAO().saveLocation(ForecastInfo().apply { query = "toronto"; source = "eccc" })
            locations.locationsDAO().saveLocationPosition(LocationPosition().apply { query = "toronto" })
        }
        // With a point, the shadow LocationManager gets this fix; with null, no fix exists, which
        // is the case the second test covers.
        point?.let { shadowOf(context.getSystemService(LocationManager::class.java)).simulateLocation(it) }
    }

    private fun launch(): View {
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(context, MainActivity::class.java)).setup().get()
        // Polls for up to 20 seconds. Each pass runs the main looper's queued tasks and sleeps 10
        // ms so that background work can post its results. It stops once Light Snow appears and
        // returns the view either way, so the assertions can report what was shown.
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline && "Light Snow" !in activity.window.decorView.texts()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return activity.window.decorView
    }

    @Test
    fun theWeatherScreenShowsTheWeatherOfTheDevicesLocation() {
        device(Location(LocationManager.GPS_PROVIDER).apply { latitude = 45.42; longitude = -75.69; time = 1 })
        val texts = launch().texts()
        // The coordinates go into the path as latitude,longitude with the values as given, while
        // the screen shows them to four decimals, so 45.42 becomes 45.4200.
        assertEquals(listOf("/Location/45.42,-75.69"), server.requests)
        assertTrue("Light Snow in $texts", "Light Snow" in texts && "45.4200,-75.6900" in texts)
    }

    @Test
    fun withoutADeviceLocationThereIsNoneAndNothingIsFetched() {
        device(null)
        // Dispatchers.Unconfined starts getCurrentLocation on this thread at once, so whatever it
        // posts to the main looper is drained by the idle() call before the await.
        val location = CoroutineScope(Dispatchers.Unconfined).async { LocationSource(context).getCurrentLocation() }
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(runBlocking { location.await() })
        launch()
        // Without a fix, Light Snow never appears, so launch() runs for its full 20 seconds, and
        // no request reaches the server.
        assertEquals(emptyList<String>(), server.requests)
    }
}
