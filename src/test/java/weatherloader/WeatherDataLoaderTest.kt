/*
 * Tests WeatherDataLoader against an in-memory Room database and a local WeatherServer whose
 * address is saved in settings as the ECCC URL. Each test calls loadWeather for the Toronto
 * ForecastInfo and checks the returned Weather, the row saved through the DAO and the paths the
 * server received. Together they cover a fresh fetch, reuse of a saved row by its ttl and the
 * request flags, and failures that must give null and save nothing.
 */
package weatherloader

import androidx.room.Room
import com.lanrarel.shared_resources.database.WeatherDatabase
import com.lanrarel.shared_resources.weatherdata.model.Condition
import com.lanrarel.shared_resources.weatherdata.model.Weather
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.runBlocking
import locationdata.ForecastInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import providers.ProviderBase
import settings.SettingsStore
import testing.closeDatabases
import weatherserver.WeatherServer

/** Weather for a saved location, as the widgets ask for it, from ECCC served on this machine. */
@RunWith(RobolectricTestRunner::class)
class WeatherDataLoaderTest {
    /**
     * Set as WeatherDatabase.instance, so the dao below reads the database the loader is expected
     * to write to.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), WeatherDatabase::class.java).build()
        .also { WeatherDatabase.instance = it }
    private val dao = db.weatherDAO()
    private val toronto = ForecastInfo().apply {
        query = "toronto"
        latitude = 43.65
        longitude = -79.38
        tzLong = "America/Toronto"
        source = "eccc"
    }
    private val loader = WeatherDataLoader(toronto)

    /**
     * JUnit 4 builds a new test instance, and so a new in-memory database, for every test.
     */
    @After
    fun close() = closeDatabases()

    /**
     * The baseUrl is committed, not applied, so the address is stored before the next loadWeather
     * call; with no call to serve no address is set.
     */
    private fun serve(body: String, status: Int = 200) = WeatherServer(body, status).also {
        SettingsStore.getInstance().preferences.edit().putString(ProviderBase.KEY_ECCC_URL, it.baseUrl).commit()
    }

    /**
     * lastUpdated 1714582800 is 17:00 UTC on 1 May 2024, which is 13:00 in America/Toronto (UTC-4
     * then), the time the first test expects.
     */
    private fun eccc(condition: String, metric: String, imperial: String) =
        """{"LocationResponse":[{"displayName":"Toronto","lastUpdated":1714582800,"observation":{"condition":"$condition","temperature":{"metric":"$metric","imperial":"$imperial"}}}]}"""

    private fun request(block: WeatherRequest.() -> Unit) = WeatherRequest().apply(block)

    /**
     * Puts the fields under test into one list so a single assertEquals compares them; a null
     * Weather gives null.
     */
    private fun Weather?.describe() =
        this?.let { listOf(it.query, it.source, it.updateTime, it.ttl, it.condition?.weather, it.condition?.tempC, it.condition?.tempF) }

    @Test
    fun fetchesStoresAndReturnsTheWeatherOfALocation() = runBlocking<Unit> {
        serve(eccc("Mostly Cloudy", "21.4", "70.5")).use { server ->
            val weather = loader.loadWeather(request { loadCached = true })

            val expected = listOf("toronto", "eccc", ZonedDateTime.of(2024, 5, 1, 13, 0, 0, 0, ZoneId.of("America/Toronto")), 60, "Mostly Cloudy", 21.4f, 70.5f)
            assertEquals(expected, weather.describe())
            assertEquals(expected, dao.getWeatherData("toronto").describe())
            // Exactly one request, its path built from toronto's latitude and longitude.
            assertEquals(listOf("/Location/43.65,-79.38"), server.requests)
        }
    }

    @Test
    fun givesTheSavedWeatherWithoutFetchingWhileItIsCurrentOrWhenAskedFor() = runBlocking<Unit> {
        serve(eccc("Rain", "5", "41")).use { server ->
            val saved = Weather().apply {
                query = "toronto"
                ttl = 60
                // 50 minutes old against a ttl of 60: still current, so no fetch is expected.
                updateTime = ZonedDateTime.now().minusMinutes(50)
                condition = Condition().apply { weather = "Sunny" }
            }
            dao.insertWeatherData(saved)
            assertEquals("Sunny", loader.loadWeather(request { loadCached = true })!!.condition!!.weather)
            // 70 minutes old, past the ttl; only forceLoadSaved keeps this call from fetching.
            saved.updateTime = ZonedDateTime.now().minusMinutes(70)
            dao.insertWeatherData(saved)
            assertEquals("Sunny", loader.loadWeather(request { forceLoadSaved = true })!!.condition!!.weather)
            assertEquals(emptyList<String>(), server.requests)

            // Outdated, or current but refreshed: fetched again.
            assertEquals("Rain", loader.loadWeather(request { loadCached = true })!!.condition!!.weather)
            dao.insertWeatherData(saved.apply { updateTime = ZonedDateTime.now() })
            // Updated just now, yet forceRefresh fetches anyway, which makes the second request.
            assertEquals("Rain", loader.loadWeather(request { loadCached = true; forceRefresh = true })!!.condition!!.weather)
            assertEquals(2, server.requests.size)
        }
    }

    @Test
    fun aFailedFetchGivesNullAndStoresNothing() = runBlocking<Unit> {
        // No address set, a server error, a body that isn't ECCC's, no location in it.
        assertNull(loader.loadWeather(WeatherRequest()))
        // An empty body with status 500, HTML, and an ECCC response with no location; use closes
        // each server before the next case.
        listOf("" to 500, "<html>" to 200, """{"LocationResponse":[]}""" to 200).forEach { (body, status) ->
            serve(body, status).use { assertNull(loader.loadWeather(WeatherRequest())) }
        }
        // A provider that has no service here, and no location.
        assertNull(WeatherDataLoader(ForecastInfo().apply { query = "toronto"; source = "NWS" }).loadWeather(WeatherRequest()))
        assertNull(WeatherDataLoader(null).loadWeather(WeatherRequest()))
        // None of the failed calls stored a row.
        assertEquals(0, dao.getWeatherDataCount())
    }
}
