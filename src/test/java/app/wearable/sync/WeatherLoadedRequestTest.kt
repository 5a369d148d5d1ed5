/*
 * Sends fake watch messages into WearableDataListenerService and checks the replies recorded on
 * the message client's sent list. A /isweatherloaded message is answered with one byte taken from
 * the key_weatherloaded setting. A /weather message is answered with the home location's weather
 * as UTF-8 JSON. The /other path gets no reply. awaitSent pumps the main looper until the expected
 * count arrives, then checks that no extra reply followed.
 */
package app.wearable.sync

import android.os.Looper
import app.compat.AppHelper
import com.google.android.gms.wearable.MessageEvent
import com.lanrarel.shared_resources.database.WeatherDatabase
import com.lanrarel.shared_resources.weatherdata.model.Condition
import com.lanrarel.shared_resources.weatherdata.model.LocationPosition
import com.lanrarel.shared_resources.weatherdata.model.Weather
import kotlinx.coroutines.runBlocking
import locationdata.ForecastInfo
import org.json.JSONObject
import com.google.android.gms.wearable.Wearable
import com.lanrarel.simpleweather.wearable.WearableDataListenerService
import settings.AppSettings
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WeatherLoadedRequestTest {
    private fun watchAsks(path: String, node: String) {
        // setupService creates and starts a new service instance for each message.
        Robolectric.setupService(WearableDataListenerService::class.java).onMessageReceived(object : MessageEvent {
            override val path = path
            override val sourceNodeId = node
        })
    }

    @Test
    fun watchIsToldWhetherWeatherIsLoaded() {
        // The recorded list lives across tests, so it is cleared first to make counts start at
        // zero.
        val sent = Wearable.getMessageClient(RuntimeEnvironment.getApplication()).sent
        sent.clear()
        val preferences = AppSettings.getSettingsManager().preferences
        // commit writes synchronously, so the service reads the new value.
        preferences.edit().putBoolean("key_weatherloaded", false).commit()
        watchAsks("/isweatherloaded", "watch-1")
        // A message on another path must add no reply. The exact count checked by awaitSent would
        // catch a surplus one.
        watchAsks("/other", "watch-1")
        // Waiting for the first reply before changing the setting makes sure the first answer was
        // built from false.
        awaitSent(sent, 1)
        preferences.edit().putBoolean("key_weatherloaded", true).commit()
        watchAsks("/isweatherloaded", "watch-2")
        awaitSent(sent, 2)

        assertEquals(listOf("watch-1", "watch-2"), sent.map { it.nodeId })
        assertEquals(listOf("/isweatherloaded", "/isweatherloaded"), sent.map { it.path })
        // false is sent as byte 0 and true as byte 1.
        assertArrayEquals(byteArrayOf(0), sent[0].data)
        assertArrayEquals(byteArrayOf(1), sent[1].data)
    }

    @Test
    fun watchGetsTheHomeWeatherAsJson() {
        val context = RuntimeEnvironment.getApplication()
        val sent = Wearable.getMessageClient(context).sent
        sent.clear()
        runBlocking {
            AppHelper.getLocationsDatabase(context).locationsDAO().run {
                saveLocation(ForecastInfo().also { it.query = "toronto" })
                // Position 0 makes this saved location the home one whose weather is sent.
                saveLocationPosition(LocationPosition().also { it.query = "toronto"; it.position = 0 })
            }
            // The weather row uses the same query as the saved location, which links the two.
            WeatherDatabase.getInstance(context).weatherDAO().insertWeatherData(Weather().also {
                it.query = "toronto"
                it.condition = Condition().also { c -> c.weather = "Sunny" }
            })
        }
        watchAsks("/weather", "watch-3")
        awaitSent(sent, 1)
        assertEquals("/weather", sent[0].path)
        val json = JSONObject(String(sent[0].data, Charsets.UTF_8))
        assertEquals(listOf("toronto", "Sunny"), listOf(json.getString("query"), json.getJSONObject("condition").getString("weather")))
    }

    // The work runs on WorkManager's threads and starts on the main looper.
    private fun awaitSent(sent: List<*>, count: Int) {
        // The loop ends once the count is reached or after 20 seconds. The extra 200 ms sleep and
        // idle give a late surplus reply time to show up before the exact-count check.
        val deadline = System.currentTimeMillis() + 20_000
        while (sent.size < count && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(count, sent.size)
    }
}
