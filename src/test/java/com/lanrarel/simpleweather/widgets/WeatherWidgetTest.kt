package com.lanrarel.simpleweather.widgets

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.provider.AlarmClock
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.lanrarel.shared_resources.database.LocationsDatabase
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
import settings.PreferenceStore
import com.lanrarel.shared_resources.database.WeatherDatabase
import widgets.WidgetPreferences

@RunWith(RobolectricTestRunner::class)
class WeatherWidgetTest {
    private val app = RuntimeEnvironment.getApplication()
    private val widgets = shadowOf(AppWidgetManager.getInstance(app))

    @After
    fun close() {
        WeatherDatabase.instance?.close()
        WeatherDatabase.instance = null
        LocationsDatabase.instance?.close()
        LocationsDatabase.instance = null
    }

    /** Saved locations, the first one home, each with its stored weather. */
    private fun store(vararg places: Triple<String, String, String>) = runBlocking {
        val locations = PreferenceStore.locationsDatabase(app).locationsDAO()
        val weather = WeatherDatabase.getInstance(RuntimeEnvironment.getApplication()).openHelper.writableDatabase
        places.forEachIndexed { position, (query, name, condition) ->
            locations.saveLocation(ForecastInfo().also { it.query = query; it.name = name })
            locations.saveLocationPosition(LocationPosition().also { it.query = query; it.position = position })
            weather.execSQL("INSERT INTO weatherdata VALUES (?,?,?,?,?,?,?,?,?,?)", arrayOf("{}", "2024-05-01T09:00-04:00[America/Toronto]",
                """{"weather":"$condition","tempF":71.6}""", "{}", "{}", "{}", 180, "NWS", query, "en"))
        }
    }

    /** The widget once it shows text, letting its update run. */
    private fun awaitShown(id: Int, text: String): View {
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            val view = widgets.getViewFor(id)
            if (view.findViewById<TextView>(R.id.widget_condition).text.toString() == text) return view
            Thread.sleep(10)
        }
        throw AssertionError("the widget never showed $text")
    }

    private fun View.tap(viewId: Int): Intent {
        findViewById<View>(viewId).performClick()
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun showsTheStoredWeatherOfItsLocationAndBindsItsTaps() {
        store(Triple("toronto", "Toronto", "Sunny"), Triple("ottawa", "Ottawa", "Cloudy"))
        val id = widgets.createWidget(WeatherWidgetProvider2x2::class.java, R.layout.widget_weather)

        // A GPS widget shows the home location; opening the app for it needs no location.
        var view = awaitShown(id, "72° Sunny")
        assertEquals("Toronto", view.findViewById<TextView>(R.id.widget_location).text)
        view.tap(2131362762).run {
            assertEquals(MainActivity::class.java.name, component!!.className)
            assertFalse(hasExtra("data") || hasExtra("home"))
        }
        assertEquals("GPS", view.tap(R.id.config_button).getStringExtra("SimpleWeather.Droid.extra.LOCATION_QUERY"))
        assertTrue(view.tap(R.id.widget_date).selector!!.hasCategory(Intent.CATEGORY_APP_CALENDAR))
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, view.tap(R.id.widget_clock).action)

        // Set to another location, with a preferred calendar app, the refresh tap updates the widget.
        WidgetPreferences.getPreferences(id).edit().putString(WidgetPreferences.KEY_LOCATION_QUERY, "ottawa").commit()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("key_calendarapp", app.packageName).commit()
        view.findViewById<View>(R.id.refresh_button).performClick()
        val refresh = shadowOf(app).broadcastIntents.last()
        assertEquals(id, refresh.getIntExtra("SimpleWeather.Droid.extra.WIDGET_ID", 0))
        view = awaitShown(id, "72° Cloudy")
        assertEquals("Ottawa", view.findViewById<TextView>(R.id.widget_location).text)

        view.tap(2131362762).run {
            assertTrue(getStringExtra("data")!!.contains("\"query\":\"ottawa\""))
            assertFalse(getBooleanExtra("home", true))
        }
        view.tap(R.id.config_button).run {
            assertEquals(WeatherWidgetConfigActivity::class.java.name, component!!.className)
            assertEquals("ottawa", getStringExtra("SimpleWeather.Droid.extra.LOCATION_QUERY"))
            assertEquals("Ottawa", getStringExtra("SimpleWeather.Droid.extra.LOCATION_NAME"))
            assertEquals(id, getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
        }
        assertEquals(MainActivity::class.java.name, view.tap(R.id.widget_date).component!!.className)
    }
}
