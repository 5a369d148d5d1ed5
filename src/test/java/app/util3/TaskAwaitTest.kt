/*
 * Alerts from a Here report served by a local WeatherServer are parsed, stored in an in-memory
 * WeatherDatabase and shown on the weather screen. The remaining tests cover sunrise and sunset
 * times, image type detection from leading bytes, number pattern parsing against ICU, and small
 * text helpers. serve points the Here URL setting at the server, and stored reads Toronto's alerts
 * back from the database.
 */
package app.util3

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.ibm.icu.impl.number.DecimalFormatProperties
import com.ibm.icu.impl.number.PatternStringParser
import com.lanrarel.shared_resources.database.WeatherDatabase
import com.lanrarel.shared_resources.weatherdata.model.AlertSeverity.EXTREME
import com.lanrarel.shared_resources.weatherdata.model.AlertSeverity.MODERATE
import com.lanrarel.shared_resources.weatherdata.model.AlertType.DENSEFOG
import com.lanrarel.shared_resources.weatherdata.model.AlertType.HEAT
import com.lanrarel.shared_resources.weatherdata.model.AlertType.SEVERETHUNDERSTORMWARNING
import com.lanrarel.shared_resources.weatherdata.model.AlertType.TORNADOWARNING
import com.lanrarel.simpleweather.R
import image.ImageType.*
import java.io.BufferedInputStream
import java.time.DayOfWeek.*
import java.time.LocalTime
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import locationdata.ForecastInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import providers.ProviderBase
import settings.SettingsStore
import testing.closeDatabases
import viewmodels.ForecastViewModel
import weatherloader.WeatherDataLoader
import weatherloader.WeatherRequest
import weatherserver.WeatherServer
import testing.inlineDatabase
import testing.openWeatherScreen
import testing.texts

/** Weather alerts from a HERE report served on this machine, sun times, image types, number patterns. */
@RunWith(RobolectricTestRunner::class)
class TaskAwaitTest {
    /**
     * The in-memory database is installed as WeatherDatabase.instance, so code going through the
     * singleton uses this test's data. closeDatabases runs after each test.
     */
    private val db = inlineDatabase(WeatherDatabase::class.java).also { WeatherDatabase.instance = it }

    @After
    fun close() = closeDatabases()

    /**
     * The given place JSON is wrapped in a places array. commit writes the URL synchronously, so
     * the next load reads the new base URL. use closes the server when the block ends.
     */
    private fun serve(place: String) = WeatherServer("""{"places":[$place]}""").also {
        SettingsStore.getInstance().preferences.edit().putString(ProviderBase.KEY_HERE_URL, it.baseUrl).commit()
    }

    /**
     * The !! operators throw NullPointerException if no alerts were stored. Sorting by title gives
     * the destructuring and list comparisons below a fixed order.
     */
    private fun stored() = runBlocking { db.weatherDAO().getWeatherAlertData("toronto") }!!.alerts!!.sortedBy { it.title }

    @Test
    fun hereAlertsAreStoredAndShownOnTheWeatherScreen() {
        serve("""{"alerts":[{"typeCode":"15","description":"Heat advisory","timeSegments":[{"weekday":"mo","segment":"afternoon"}]},
            {"typeCode":"2","description":"Storm &#8211; take shelter","timeSegments":[{"weekday":"we","segment":"morning"},{"weekday":"th","segment":"night"}]}]}""").use {
            val screen = openWeatherScreen("""{"query":"toronto","name":"Toronto","latitude":43.65,"longitude":-79.38,"source":"Here"}""")
            val model = ViewModelProvider(screen)[ForecastViewModel::class.java]

            val (heat, storm) = stored()
            // Code 15 gives HEAT with MODERATE severity, and code 2 gives a severe thunderstorm
            // warning with EXTREME severity.
            assertEquals(listOf(HEAT to MODERATE, SEVERETHUNDERSTORMWARNING to EXTREME), listOf(heat, storm).map { it.type to it.severity })
            assertEquals(2, model.details.items.value.size)
            // One segment: that part of the day; several: from the first to the start of the last.
            assertEquals(listOf(MONDAY, 12, 17), listOf(heat.date!!.dayOfWeek, heat.date!!.hour, heat.expiresDate!!.hour))
            // The storm starts Wednesday morning at 5 and expires at the start of the Thursday
            // night segment, 21.
            assertEquals(listOf(WEDNESDAY, 5, THURSDAY, 21),
                listOf(storm.date!!.dayOfWeek, storm.date!!.hour, storm.expiresDate!!.dayOfWeek, storm.expiresDate!!.hour))
            // The HTML entity in the description reaches the header decoded to a dash.
            assertTrue("Storm – take shelter" in screen.requireView().findViewById<View>(R.id.weather_header).texts())
        }
    }

    @Test
    fun nwsAlertsNearThePointAreKeptAndFarOnesDropped() {
        // Builds one JSON entry under key kind at latitude lat. The longitude is fixed at
        // Toronto's.
        fun area(kind: String, lat: Double) = """"$kind":[{"location":{"latitude":$lat,"longitude":-79.38}}]"""
        val times = """"validFrom":"2024-05-01T06:00:00-04:00","validUntil":"2024-05-01T09:00:00-04:00""""
        // The watch at 43.7 and the fog warning at 43.6 lie near 43.65, but the heat advisory at
        // 45.0 lies far away. The fog warning has empty zones and is located only through
        // provinces.
        serve("""{"alerts":[],"nwsAlerts":{"watches":[{${area("zones", 43.7)},"typeCode":"34","name":"Tornado Watch","severity":80,$times}],
            "warnings":[{"zones":[],${area("provinces", 43.6)},"typeCode":"x","name":"Dense Fog Advisory",$times},
                {${area("counties", 45.0)},"typeCode":"15","name":"Far Heat Advisory",$times}]}}""").use {
            val toronto = ForecastInfo().apply { query = "toronto"; latitude = 43.65; longitude = -79.38; source = "Here" }
            // Loads weather straight through WeatherDataLoader, without opening a screen.
            runBlocking { WeatherDataLoader(toronto).loadWeather(WeatherRequest()) }
            // Only the two near alerts are stored, sorted by title. Severity 80 with code 34 gives
            // an extreme tornado warning. The unparseable code x still yields DENSEFOG, and with
            // no severity given the result is MODERATE.
            assertEquals(listOf(Triple("Dense Fog Advisory", DENSEFOG, MODERATE), Triple("Tornado Watch", TORNADOWARNING, EXTREME)),
                stored().map { Triple(it.title, it.type, it.severity) })
        }
    }

    @Test
    fun sunTimesOfLondonOnTheSolsticeInUtc() {
        // 21 June 2024 (Julian day at 0h UT): sunrise 04:43 and sunset 21:21 British Summer Time.
        listOf(true to LocalTime.of(3, 43), false to LocalTime.of(20, 21)).forEach { (rising, expected) ->
            val time = computeSunHourAngle(rising, 2460482.5, 51.5074, -0.1278).toLocalTime()
            // The expected times are UTC, one hour behind the summer-time times in the comment
            // above. A one-minute difference either way is allowed.
            assertTrue("$time", Math.abs(ChronoUnit.MINUTES.between(expected, time)) <= 1)
        }
    }

    @Test
    fun imageTypeFromItsFirstBytes() {
        // Each call pads the given leading bytes with zeros to 16 bytes and reads them through a
        // BufferedInputStream. Expected types pair with calls by position.
        fun type(vararg bytes: Int) = detectImageType(BufferedInputStream(ByteArray(16) { bytes.getOrElse(it) { 0 }.toByte() }.inputStream()))
        assertEquals(listOf(JPEG, JPEG, PNG, GIF, WEBP, BMP, UNKNOWN, UNKNOWN),
            listOf(type(0xFF, 0xD8, 0xFF, 0xE0), type(0xFF, 0xD8, 0xFF, 0xE1, 0, 0, 0x45, 0x78, 0x69, 0x66), type(0x89, 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A),
                type(0x47, 0x49, 0x46, 0x38), type(0x52, 0x49, 0x46, 0x46, 0, 0, 0, 0, 0x57, 0x45, 0x42, 0x50), type(0x42, 0x4D), type(0xFF, 0xD8, 0xFF, 0xE1), type(0x25, 0x50)))
    }

    @Test
    fun numberPatternsGiveIcuDecimalFormatProperties() {
        listOf("#,##0.00;(#)", "0.###E0", "@@#", "*x#,##,##0%", "'#'0.05 ¤").forEach { pattern ->
            val properties = DecimalFormatProperties().also { applyPatternWithoutExpandAffix(pattern, it, 0) }
            assertEquals(pattern, PatternStringParser.parseToProperties(pattern), properties)
        }
    }

    @Test
    fun textHelpersKeepTheNumberAndCapitaliseNames() {
        // The sign and decimal point survive, while spaces, the degree sign and the unit go. A
        // blank string becomes empty.
        assertEquals(listOf("-12.5", ""), listOf(" -12.5 °C".stripNonNumeric(), " ".stripNonNumeric()))
        // Letters are upper-cased and a space follows each inner dot. The trailing space is
        // dropped.
        assertEquals(listOf("U. S. A.", "D. C."), listOf("u.S.a.", "d.c. ").map { it.formatAbbreviatedName() })
        // Only first letters change, and runs of spaces and tabs stay as they were.
        assertEquals(listOf("New  York\tCity", " "), listOf("new  york\tcity".toTitleCase(), " ".toTitleCase()))
    }
}
