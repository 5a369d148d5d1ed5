package app.util3

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import com.lanrarel.shared_resources.database.WeatherDatabase
import com.lanrarel.shared_resources.weatherdata.model.AlertSeverity.EXTREME
import com.lanrarel.shared_resources.weatherdata.model.AlertSeverity.MODERATE
import com.lanrarel.shared_resources.weatherdata.model.AlertType.DENSEFOG
import com.lanrarel.shared_resources.weatherdata.model.AlertType.HEAT
import com.lanrarel.shared_resources.weatherdata.model.AlertType.SEVERETHUNDERSTORMWARNING
import com.lanrarel.shared_resources.weatherdata.model.AlertType.TORNADOWARNING
import com.lanrarel.simpleweather.R
import com.lanrarel.simpleweather.main.MainActivity
import image.ImageType
import java.io.BufferedInputStream
import java.time.DayOfWeek
import java.time.LocalTime
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import locationdata.ForecastInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import providers.ProviderBase
import settings.SettingsStore
import viewmodels.ForecastViewModel
import weatherloader.WeatherDataLoader
import weatherloader.WeatherRequest
import weatherserver.WeatherServer

/** Weather alerts from a HERE reply served on this machine, sun times and image types. */
@RunWith(RobolectricTestRunner::class)
class TaskAwaitTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, WeatherDatabase::class.java)
        .setQueryExecutor { it.run() }.setTransactionExecutor { it.run() }.allowMainThreadQueries().build()
        .also { WeatherDatabase.instance = it }
    private val dao = db.weatherDAO()

    @After
    fun close() {
        WeatherDatabase.instance = null
        db.close()
    }

    private fun serve(place: String) = WeatherServer("""{"places":[$place]}""").also {
        SettingsStore.getInstance().preferences.edit().putString(ProviderBase.KEY_HERE_URL, it.baseUrl).commit()
    }

    private fun View.texts(): List<String> = when {
        !isShown -> emptyList()
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        this is TextView -> listOf(text.toString())
        else -> emptyList()
    }

    @Test
    fun hereAlertsAreStoredAndShownOnTheWeatherScreen() {
        serve("""{"alerts":[
            {"typeCode":"15","description":"Heat advisory","timeSegments":[{"weekday":"mo","segment":"afternoon"}]},
            {"typeCode":"2","description":"Storm &#8211; take shelter","timeSegments":[{"weekday":"we","segment":"morning"},{"weekday":"th","segment":"night"}]}]}""").use {
            val intent = Intent(context, MainActivity::class.java).putExtra("home", false).putExtra("data",
                """{"query":"toronto","name":"Toronto","latitude":43.65,"longitude":-79.38,"timeZone":"America/Toronto","source":"Here"}""")
            val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            val screen = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.childFragmentManager.primaryNavigationFragment!!
            val model = ViewModelProvider(screen)[ForecastViewModel::class.java]
            val deadline = System.currentTimeMillis() + 20_000
            do {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            } while (model.forecastItem.value?.isLoading != false && System.currentTimeMillis() < deadline)

            val stored = runBlocking { dao.getWeatherAlertData("toronto") }!!.alerts!!.toList()
            assertEquals(listOf(HEAT to MODERATE, SEVERETHUNDERSTORMWARNING to EXTREME), stored.map { it.type to it.severity })
            assertEquals(2, model.details.items.value.size)
            // One segment: that part of the day; several: from the first to the start of the last.
            val (heat, storm) = stored
            assertEquals(listOf(DayOfWeek.MONDAY, 12, 17), listOf(heat.date!!.dayOfWeek, heat.date!!.hour, heat.expiresDate!!.hour))
            assertEquals(listOf(DayOfWeek.WEDNESDAY, 5, DayOfWeek.THURSDAY, 21),
                listOf(storm.date!!.dayOfWeek, storm.date!!.hour, storm.expiresDate!!.dayOfWeek, storm.expiresDate!!.hour))
            val header = activity.findViewById<View>(R.id.weather_header).texts()
            assertTrue("$header", "Storm – take shelter" in header)
        }
    }

    @Test
    fun nwsAlertsNearThePointAreKeptAndFarOnesDropped() = runBlocking<Unit> {
        fun area(kind: String, lat: Double) = """"$kind":[{"location":{"latitude":$lat,"longitude":-79.38}}]"""
        serve("""{"alerts":[],"nwsAlerts":{
            "watches":[{${area("zones", 43.7)},"typeCode":"34","name":"Tornado Watch","severity":80,"validFrom":"2024-05-01T10:00:00-04:00","validUntil":"2024-05-01T18:00:00-04:00"}],
            "warnings":[{"zones":[],${area("provinces", 43.6)},"typeCode":"x","name":"Dense Fog Advisory","validFrom":"2024-05-01T06:00:00-04:00","validUntil":"2024-05-01T09:00:00-04:00"},
                {${area("counties", 45.0)},"typeCode":"15","name":"Far Heat Advisory","validFrom":"2024-05-01T06:00:00-04:00","validUntil":"2024-05-01T09:00:00-04:00"}]}}""").use {
            val toronto = ForecastInfo().apply { query = "toronto"; latitude = 43.65; longitude = -79.38; source = "Here" }
            WeatherDataLoader(toronto).loadWeather(WeatherRequest())
            val stored = dao.getWeatherAlertData("toronto")!!.alerts!!.sortedBy { it.title }
            assertEquals(listOf("Dense Fog Advisory" to DENSEFOG, "Tornado Watch" to TORNADOWARNING), stored.map { it.title to it.type })
            assertEquals(listOf(MODERATE, EXTREME), stored.map { it.severity })
            assertEquals("U.S. National Weather Service", stored[0].attribution)
        }
    }

    @Test
    fun sunTimesOfLondonOnTheSolsticeInUtc() {
        // 21 June 2024 (Julian day at 0h UT): sunrise 04:43 and sunset 21:21 British Summer Time.
        listOf(true to LocalTime.of(3, 43), false to LocalTime.of(20, 21)).forEach { (rising, expected) ->
            val time = computeSunHourAngle(rising, 2460482.5, 51.5074, -0.1278).toLocalTime()
            assertTrue("$time", Math.abs(ChronoUnit.MINUTES.between(expected, time)) <= 1)
        }
    }

    @Test
    fun imageTypeFromItsFirstBytes() {
        fun type(vararg bytes: Int) = detectImageType(BufferedInputStream(ByteArray(16) { bytes.getOrElse(it) { 0 }.toByte() }.inputStream()))
        val exif = intArrayOf(0xFF, 0xD8, 0xFF, 0xE1, 0, 0) + "Exif".map { it.code }.toIntArray()
        assertEquals(
            listOf(ImageType.JPEG, ImageType.JPEG, ImageType.PNG, ImageType.GIF, ImageType.WEBP, ImageType.BMP, ImageType.UNKNOWN, ImageType.UNKNOWN),
            listOf(type(0xFF, 0xD8, 0xFF, 0xE0), type(*exif), type(0x89, 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A),
                type(0x47, 0x49, 0x46, 0x38), type(0x52, 0x49, 0x46, 0x46), type(0x42, 0x4D), type(0xFF, 0xD8, 0xFF, 0xE1), type(0x25, 0x50)),
        )
    }
}
