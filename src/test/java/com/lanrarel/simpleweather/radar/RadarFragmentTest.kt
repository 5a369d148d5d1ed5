/*
 * Drives the radar screen under Robolectric: each test writes the RainViewer URL and a provider
 * choice into SettingsStore, builds MainActivity, navigates its NavHostFragment to the radar
 * destination and takes the fragment's provider. The RainViewer URL setting points at a
 * WeatherServer that serves the three-frame JSON in frames. The map's first child TextView lists
 * the drawn tile URLs after a header line, and shown() and await() read them from it. The main
 * looper is idled only by hand, so map callbacks run only when a test idles it.
 */
package com.lanrarel.simpleweather.radar

import android.os.Looper
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.dispatch4.TaskDispatcher
import com.google.android.gms.maps.MapView
import com.lanrarel.shared_resources.utils.JsonUtils
import com.lanrarel.simpleweather.R
import com.lanrarel.simpleweather.main.MainActivity
import com.lanrarel.simpleweather.radar.rainviewer.Radar
import com.lanrarel.simpleweather.radar.rainviewer.WeatherMapsResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.SettingsStore
import weatherserver.WeatherServer

/** The radar screen, opened in MainActivity, with three RainViewer frames from a stand-in server. */
@RunWith(RobolectricTestRunner::class)
class RadarFragmentTest {
    /**
     * Three past frames with times 1 to 3; the newest, time 3, has path /c, which the first test
     * expects on the map.
     */
    private val frames = """{"host":"https://tiles.example","radar":{"past":[{"time":1,"path":"/a"},{"time":2,"path":"/b"},{"time":3,"path":"/c"}]}}"""
    private val server = WeatherServer(frames)

    @After
    fun close() = server.close()

    private fun tile(path: String) = "https://tiles.example$path/256/0/0/0/2/1_1.png"

    /**
     * commit() stores both values before the activity is built and reads them; putString with a
     * null provider acts as removing that key.
     */
    private fun settings(provider: String?) = SettingsStore.getInstance().preferences.edit()
        .putString(RadarViewProvider.KEY_RAINVIEWER_URL, server.baseUrl).putString(RadarFragment.KEY_RADAR_PROVIDER, provider).commit()

    private fun open(provider: String?): RadarViewProvider {
        settings(provider)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(R.id.radarFragment)
        // Runs the pending navigation now, so the RadarFragment is already the primary navigation
        // fragment when it is read on the next line.
        host.childFragmentManager.executePendingTransactions()
        return (host.childFragmentManager.primaryNavigationFragment as RadarFragment).provider!!
    }

    /**
     * Drops the TextView's first line, so an empty list means no frame has been drawn yet.
     */
    private fun MapView.shown() = (getChildAt(0) as TextView).text.lines().drop(1)

    /** Idles the main looper until the map shows a frame or 20 seconds pass. */
    private fun MapView.await(): List<String> {
        val deadline = System.currentTimeMillis() + 20_000
        // Each pass sleeps so work from other threads can post to the main looper, then idles the
        // looper to run it; the loop stops at the first drawn frame or the deadline.
        while (shown().isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return shown()
    }

    @Test
    fun rainViewerShowsTheNewestFrameOnceTheMapIsReady() {
        val provider = open(null)
        // The map reports ready on the main looper, which has not run yet.
        TaskDispatcher(13, provider, JsonUtils.deserialize(frames, WeatherMapsResponse::class.java)).run()
        // Checked before await() idles the looper, so this asserts that drawing waits for the
        // map-ready callback.
        assertEquals(emptyList<String>(), provider.mapView.shown())
        // await() runs the ready callback, after which the newest frame, /c, is drawn.
        assertEquals(listOf(tile("/c")), provider.mapView.await())
        // An empty frame list shows no frame.
        TaskDispatcher(13, provider, WeatherMapsResponse(radar = Radar(emptyList()))).run()
        assertEquals(emptyList<String>(), provider.mapView.shown())
    }

    @Test
    fun animatedViewsShowTheFrameTheTimerIsAt() {
        // Each of these provider values must yield an AnimatedRadarViewProvider, or the cast below
        // throws.
        for (kind in listOf("map", "tile", "frame")) {
            val provider = open(kind) as AnimatedRadarViewProvider
            provider.mapView.await()
            // After stop() the sleep and idle let any frame change that was already posted reach
            // the map, so the shown tile and frame.element agree.
            provider.stop()
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            // frame.element indexes the frames in order, e.g. 2 maps to /c; kind is the assertion
            // message, naming the provider that failed.
            assertEquals(kind, listOf(tile(listOf("/a", "/b", "/c")[provider.frame.element])), provider.mapView.shown())
        }
    }
}
