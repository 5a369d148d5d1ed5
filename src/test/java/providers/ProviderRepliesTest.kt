/*
 * Opens the weather screen for a Toronto location whose source is accuweather, weatherapi or
 * wunlocked, with that source's URL setting pointed at a local WeatherServer. It then checks the
 * texts shown, the request paths and the rows that land in the in-memory weather database. serve()
 * must come before open(), because the setting is written when the server starts and the screen
 * fetches as it opens. Each server is closed by use. The database runs queries on the calling
 * thread, so a test can read the DAO as soon as the screen has loaded.
 */
package providers

import com.lanrarel.shared_resources.database.WeatherDatabase
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import locationdata.ForecastInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import settings.SettingsStore
import testing.closeDatabases
import weatherloader.WeatherDataLoader
import weatherloader.WeatherRequest
import weatherserver.WeatherServer
import testing.inlineDatabase
import testing.openWeatherScreen
import testing.texts

/** The weather screen for a location of AccuWeather, WeatherAPI or Weather Unlocked, served on this machine. */
@RunWith(RobolectricTestRunner::class)
class ProviderRepliesTest {
    private val db = inlineDatabase(WeatherDatabase::class.java).also { WeatherDatabase.instance = it }
    private val dao = db.weatherDAO()

    @After
    fun close() = closeDatabases()

    /**
     * The setting key is built from the source, for example key_accuweatherurl; status lets a test
     * serve an error reply.
     */
    private fun serve(source: String, body: String, status: Int = 200) = WeatherServer(body, status).also {
        SettingsStore.getInstance().preferences.edit().putString("key_${source}url", it.baseUrl).commit()
    }

    /** The texts the weather screen shows once the location's weather has loaded. */
    private fun open(source: String) = openWeatherScreen(
        """{"query":"toronto","name":"Toronto","latitude":43.65,"longitude":-79.38,"timeZone":"America/Toronto","source":"$source"}""").requireView().texts()

    /**
     * Checks each expected string separately, so a failure names the missing text together with
     * the full list shown.
     */
    private fun assertShown(texts: List<String>, vararg expected: String) = expected.forEach { assertTrue("$it in $texts", it in texts) }

    @Test
    fun accuWeatherConditionsShowTheDaysRange() {
        serve("accuweather", """[{"Wind":{"Direction":{"Degrees":225,"English":"SW"}},"TemperatureSummary":{"Past24HourRange":
            {"Minimum":{"Metric":{"Value":9.4},"Imperial":{"Value":49.0}},"Maximum":{"Metric":{"Value":21.1},"Imperial":{"Value":70.0}}}}}]""").use {
            // 70° and 49° are the Imperial maximum and minimum of the past-24-hour range, and the
            // source name is shown as text too.
            assertShown(open("accuweather"), "70°", "49°", "accuweather")
            // The path carries the location's query, not its coordinates, and asks for
            // details=true.
            assertEquals(listOf("/currentconditions/v1/toronto?details=true"), it.requests)
            val condition = runBlocking { dao.getWeatherData("toronto") }!!.condition!!
            // Degrees becomes windDegrees, and the Metric maximum and minimum become highC and
            // lowC as floats.
            assertEquals(listOf(225, 21.1f, 9.4f), listOf(condition.windDegrees, condition.highC, condition.lowC))
        }
    }

    @Test
    fun weatherApiForecastDaysAreStoredInTheRepliesZone() {
        serve("weatherapi", """{"location":{"tz_id":"Europe/Paris"},"forecast":{"forecastday":[{"date":"2024-05-01"},{"date":"2024-05-02"}]}}""").use {
            assertShown(open("weatherapi"), "weatherapi")
            val days = runBlocking { dao.getForecastData("toronto") }!!.forecast!!.map { it.date.toString() }
            // Each day is stored as midnight in the reply's tz_id zone, Europe/Paris at +02:00,
            // not in the location's America/Toronto zone.
            assertEquals(listOf("2024-05-01T00:00+02:00[Europe/Paris]", "2024-05-02T00:00+02:00[Europe/Paris]"), days)
        }
    }

    @Test
    fun weatherUnlockedShowsTheLatestTimeframeBegunAndStoresThemAll() {
        val zone = ZoneId.of("America/Toronto")
        // Dates are relative to today in Toronto and use the dd/MM/yyyy format of the reply, so
        // yesterday's frames have always begun and tomorrow's has not.
        val day = { days: Long -> LocalDate.now(zone).plusDays(days).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")) }
        fun frame(date: String, time: Int, tempF: Int, desc: String) =
            """{"date":"$date","time":$time,"temp_f":$tempF,"temp_c":${(tempF - 32) * 5 / 9},"wx_desc":"$desc","windspd_mph":10,"winddir_deg":180}"""
        serve("wunlocked", """{"Days":[{"Timeframes":[${frame(day(-1), 1200, 40, "Fog")},${frame(day(-1), 1800, 45, "Light rain")}]},
            {"Timeframes":[${frame(day(1), 0, 70, "Sunny")}]}]}""").use {
            // Yesterday's 1800 frame is the latest that has begun, so its 45 and Light rain are
            // shown; 45° and 40° match yesterday's two frames.
            assertShown(open("wunlocked"), "45", "Light rain", "45°", "40°")
            val hourly = runBlocking { dao.getHourlyForecastsByQueryOrderByDate("toronto") }
            assertEquals(listOf("Fog", "Light rain", "Sunny"), hourly.map { it.condition })
            // Each time value divided by 100 gives the hour, so 1800 becomes 18 and 0 stays 0; the
            // hours are checked after the first frame.
            assertEquals(listOf(18, 0), hourly.drop(1).map { it.date.hour })
        }
    }

    @Test
    fun aServerErrorShowsTheStoredWeather() {
        // Inserts a toronto row from wunlocked directly, in the table's column order, with
        // condition JSON holding Sunny at 72.
        db.openHelper.writableDatabase.execSQL("INSERT INTO weatherdata VALUES (?,?,?,?,?,?,?,?,?,?)", arrayOf("{}",
            "2024-05-01T09:00-04:00[America/Toronto]", """{"weather":"Sunny","tempF":72}""", "{}", "{}", "{}", 60, "wunlocked", "toronto", "en"))
        serve("wunlocked", "", 500).use {
            assertShown(open("wunlocked"), "72", "Sunny")
            // Exactly one request is made: the 500 reply is not retried, and the stored row is
            // what the screen shows.
            assertEquals(1, it.requests.size)
        }
    }

    @Test
    fun aReplyWithoutWeatherStoresNothing() = runBlocking {
        // Each pair is a body with no usable weather for its source: an empty object, an empty
        // array, or a day with no timeframes.
        listOf("accuweather" to "{}", "accuweather" to "[]", "weatherapi" to "{}", "wunlocked" to """{"Days":[{"Timeframes":[]}]}""").forEach { (source, body) ->
            serve(source, body).use {
                // Calls the loader directly, without the screen, and expects null for every body.
                assertNull(WeatherDataLoader(ForecastInfo().apply { query = "toronto"; this.source = source }).loadWeather(WeatherRequest()))
            }
        }
        // The counts are checked once after all four replies, which shows that none of them wrote
        // a weather or forecast row.
        assertEquals(listOf(0, 0), listOf(dao.getWeatherDataCount(), dao.getForecastDataCount()))
    }
}
