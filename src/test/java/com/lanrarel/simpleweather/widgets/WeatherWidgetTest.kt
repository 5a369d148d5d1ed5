/*
 * Tests the home-screen weather widgets against Robolectric's shadow AppWidgetManager. store()
 * writes locations, their positions and raw weather rows. createWidget() creates the widget, and
 * awaitShown() idles the main looper until the widget's view shows the expected condition text.
 * Taps on that view are checked through the activity and broadcast intents Robolectric records.
 * The first test covers the location shown and every tap target before and after the widget is set
 * to another location. The second runs with native graphics and reads pixels from the drawn wind
 * arrow and background bitmaps.
 */
package com.lanrarel.simpleweather.widgets

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.provider.AlarmClock
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.preference.PreferenceManager
import com.lanrarel.shared_resources.weatherdata.model.LocationPosition
import com.lanrarel.simpleweather.R
import com.lanrarel.simpleweather.main.MainActivity
import kotlinx.coroutines.runBlocking
import locationdata.ForecastInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import settings.PreferenceStore
import com.lanrarel.shared_resources.database.WeatherDatabase
import testing.closeDatabases
import widgets.WidgetPreferences

@RunWith(RobolectricTestRunner::class)
class WeatherWidgetTest {
    private val app = RuntimeEnvironment.getApplication()
    private val widgets = shadowOf(AppWidgetManager.getInstance(app))

    @After
    fun close() = closeDatabases()

    /** Saved locations, the first one home, each with its stored weather. */
    private fun store(vararg places: Triple<String, String, String>) = runBlocking {
        val locations = PreferenceStore.locationsDatabase(app).locationsDAO()
        // Weather rows are written with raw SQL through the open helper, while locations go
        // through the DAO.
        val weather = WeatherDatabase.getInstance(RuntimeEnvironment.getApplication()).openHelper.writableDatabase
        places.forEachIndexed { position, (query, name, condition) ->
            locations.saveLocation(ForecastInfo().also { it.query = query; it.name = name })
            // The vararg index is the saved position, so the first place is stored at position 0.
            locations.saveLocationPosition(LocationPosition().also { it.query = query; it.position = position })
            // Ten positional values in the weatherdata column order. The condition JSON has tempF
            // 71.6, which the widget shows as 72°, and windDegrees 0, which the wind-arrow test
            // relies on.
            weather.execSQL("INSERT INTO weatherdata VALUES (?,?,?,?,?,?,?,?,?,?)", arrayOf("{}", "2024-05-01T09:00-04:00[America/Toronto]",
                """{"weather":"$condition","tempF":71.6,"windDegrees":0}""", "{}", "{}", "{}", 180, "NWS", query, "en"))
        }
    }

    /** The widget once it shows text and what else is asked, letting its update run. */
    private fun awaitShown(id: Int, text: String, drawn: View.() -> Boolean = { true }): View {
        // Up to 2000 rounds of idle and a 10 ms sleep, so it waits roughly 20 seconds plus idle
        // time before throwing.
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            val view = widgets.getViewFor(id)
            // drawn lets a caller also wait on the bitmaps, because the text can match before the
            // images are redrawn.
            if (view.findViewById<TextView>(R.id.widget_condition).text.toString() == text && view.drawn()) return view
            Thread.sleep(10)
        }
        throw AssertionError("the widget never showed $text")
    }

    private fun View.tap(viewId: Int): Intent {
        findViewById<View>(viewId).performClick()
        // nextStartedActivity takes the next recorded started intent, so each tap reads the intent
        // from its own click.
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun showsTheStoredWeatherOfItsLocationAndBindsItsTaps() {
        store(Triple("toronto", "Toronto", "Sunny"), Triple("ottawa", "Ottawa", "Cloudy"))
        val id = widgets.createWidget(WeatherWidgetProvider2x2::class.java, R.layout.widget_weather)

        // A GPS widget shows the home location; opening the app for it needs no location.
        var view = awaitShown(id, "72° Sunny")
        assertEquals("Toronto", view.findViewById<TextView>(R.id.widget_location).text)
        // The view with this raw id opens MainActivity for a GPS widget with neither a data nor a
        // home extra.
        view.tap(2131362762).run {
            assertEquals(MainActivity::class.java.name, component!!.className)
            assertFalse(hasExtra("data") || hasExtra("home"))
        }
        // The config tap of a GPS widget carries GPS as its location query.
        assertEquals("GPS", view.tap(R.id.config_button).getStringExtra("SimpleWeather.Droid.extra.LOCATION_QUERY"))
        // No calendar app is set yet, so the date tap's intent has a selector in the calendar
        // category.
        assertTrue(view.tap(R.id.widget_date).selector!!.hasCategory(Intent.CATEGORY_APP_CALENDAR))
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, view.tap(R.id.widget_clock).action)

        // Set to another location, with a preferred calendar app and a clock app that has no launcher, the refresh tap
        // updates the widget.
        WidgetPreferences.getPreferences(id).edit().putString(WidgetPreferences.KEY_LOCATION_QUERY, "ottawa").commit()
        // installPackage registers the package with the shadow package manager only, with no
        // activities.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "clock.without.launcher" })
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("key_calendarapp", app.packageName)
            .putString("key_clockapp", "clock.without.launcher").commit()
        // The refresh button sends a broadcast instead of starting an activity, so the newest
        // broadcast intent is read and must carry this widget's id.
        view.findViewById<View>(R.id.refresh_button).performClick()
        val refresh = shadowOf(app).broadcastIntents.last()
        assertEquals(id, refresh.getIntExtra("SimpleWeather.Droid.extra.WIDGET_ID", 0))
        // The view is fetched again because the widget's views are reapplied after the refresh.
        view = awaitShown(id, "72° Cloudy")
        assertEquals("Ottawa", view.findViewById<TextView>(R.id.widget_location).text)

        view.tap(2131362762).run {
            // For a saved location the data extra holds the location as JSON, and home is false.
            // The default of true makes the check fail if the extra is missing.
            assertTrue(getStringExtra("data")!!.contains("\"query\":\"ottawa\""))
            assertFalse(getBooleanExtra("home", true))
        }
        view.tap(R.id.config_button).run {
            assertEquals(WeatherWidgetConfigActivity::class.java.name, component!!.className)
            assertEquals("ottawa", getStringExtra("SimpleWeather.Droid.extra.LOCATION_QUERY"))
            assertEquals("Ottawa", getStringExtra("SimpleWeather.Droid.extra.LOCATION_NAME"))
            assertEquals(id, getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
        }
        // With key_calendarapp set to this app's own package, the date tap now goes to
        // MainActivity.
        assertEquals(MainActivity::class.java.name, view.tap(R.id.widget_date).component!!.className)
        // Choosing a clock app with no launcher still leaves the date tap's neighbour, the clock,
        // on the alarms action.
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, view.tap(R.id.widget_clock).action)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theBackgroundAndTheWindArrowAreDrawnAsBitmaps() {
        store(Triple("toronto", "Toronto", "Sunny"))
        val id = widgets.createWidget(WeatherWidgetProvider4x1::class.java, R.layout.widget_weather)
        // Gives null when the drawable is not a BitmapDrawable, so the waits below keep polling
        // until a bitmap is set.
        fun View.bitmap(viewId: Int) = (findViewById<ImageView>(viewId).drawable as? BitmapDrawable)?.bitmap
        fun redraw(bgcolor: String) {
            // commit() stores the colour settings before the refresh click makes the widget read
            // them.
            WidgetPreferences.getPreferences(id).edit().putString("key_bgcolor", bgcolor).putInt("key_bgcolorcode", Color.BLUE).commit()
            widgets.getViewFor(id).findViewById<View>(R.id.refresh_button).performClick()
        }

        // A north wind's arrow points down, where the wind goes: the tip's end is drawn, the notch's is not.
        val arrow = awaitShown(id, "72° Sunny").bitmap(R.id.widget_winddir)!!
        // For a 48-pixel-square arrow these points are (24, 36), which must have some alpha, and
        // (24, 8), which must be fully transparent.
        assertTrue(Color.alpha(arrow.getPixel(arrow.width / 2, arrow.height * 3 / 4)) > 0)
        assertEquals(0, Color.alpha(arrow.getPixel(arrow.width / 2, arrow.height / 6)))

        // The user's colour fills the background; the conditions' picture takes the widget's size.
        redraw("2")
        // Waits until the top-left background pixel equals Color.BLUE, the colour stored as
        // key_bgcolorcode when key_bgcolor is 2.
        awaitShown(id, "72° Sunny") { bitmap(R.id.widget_background)?.getPixel(0, 0) == Color.BLUE }
        // The size options are in dp and the expected bitmap size is in pixels, e.g. 200 dp at
        // density 2 gives 400 px wide and 100 dp gives 200 px high.
        AppWidgetManager.getInstance(app).updateAppWidgetOptions(id, bundleOf(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH to 200,
            AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT to 100))
        redraw("1")
        val density = app.resources.displayMetrics.density
        // Waits on the width because the first redraw can still carry the earlier size.
        val picture = awaitShown(id, "72° Sunny") { bitmap(R.id.widget_background)?.width == (200 * density).toInt() }.bitmap(R.id.widget_background)!!
        assertEquals((100 * density).toInt(), picture.height)
        // The centre pixel of the conditions' picture is compared with one fixed opaque ARGB
        // value.
        assertEquals(0xFF3F6FA8.toInt(), picture.getPixel(picture.width / 2, picture.height / 2))
    }
}
