/*
 * Drives MainActivity under Robolectric to the locations screen and checks its list against rows
 * written straight into the locations and weather databases with raw SQL. Each test instance
 * builds both databases from inlineDatabase and installs them as the singletons before any
 * activity is built, so the screen reads exactly what save and storeWeather insert; close releases
 * them after every test. openLocations starts the activity, idles the main looper, fires the
 * toolbar's locations menu item on the current destination's view, then idles again. A change made
 * after the screen is open shows only once the database's invalidation tracker is refreshed and
 * the looper idled.
 */
package com.lanrarel.simpleweather.main

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.lanrarel.shared_resources.database.LocationsDatabase
import com.lanrarel.shared_resources.database.WeatherDatabase
import com.lanrarel.simpleweather.R
import com.lanrarel.simpleweather.controls.ClockToolbar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.closeDatabases
import viewmodels.ForecastViewModel
import testing.inlineDatabase

/** The locations screen, reached from the weather screen's toolbar, on a locations database with two saved places. */
@RunWith(RobolectricTestRunner::class)
class LocationsFragmentTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Set as LocationsDatabase.instance while the field is initialised, which JUnit does once per
     * test, so each test starts from its own database and the activity built later reads this one.
     */
    private val db = inlineDatabase(LocationsDatabase::class.java).also { LocationsDatabase.instance = it }

    /**
     * Installed the same way for weather, so panel temperatures come from the rows storeWeather
     * writes.
     */
    private val weatherDb = inlineDatabase(WeatherDatabase::class.java).also { WeatherDatabase.instance = it }

    @After
    fun close() = closeDatabases()

    /**
     * Runs the tasks queued so far on the main looper, so posted navigation and list updates have
     * happened before the next lookup or assert.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Depth-first search: a view that is itself a ClockToolbar wins before its children, and
     * children are tried in index order. It returns null when none is found, and the !! in
     * openLocations then fails the test.
     */
    private fun toolbar(view: View): ClockToolbar? =
        view as? ClockToolbar ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { toolbar(group.getChildAt(it)) } }

    /**
     * The query and name fill the first two columns and the rest are fixed values. The
     * locationposition row gives the place its list position, which decides the order rather than
     * the order of the inserts.
     */
    private fun save(query: String, name: String, position: Int) = db.openHelper.writableDatabase.run {
        execSQL("INSERT INTO locations VALUES (?, ?, 0, 0, 'America/Toronto', 0, 'eccc', 'eccc')", arrayOf(query, name))
        execSQL("INSERT INTO locationposition VALUES (?, ?)", arrayOf(query, position))
    }

    /**
     * INSERT OR REPLACE lets a second call for the same query replace the first row, which the
     * temperature test relies on. The condition JSON carries tempF, e.g. 72 is shown as "72°F".
     */
    private fun storeWeather(query: String, tempF: Int) = weatherDb.openHelper.writableDatabase.execSQL(
        "INSERT OR REPLACE INTO weatherdata VALUES ('{}', '2024-05-01T09:00-04:00[America/Toronto]', ?, '{}', '{}', '{}', 180, 'eccc', ?, 'en')",
        arrayOf("""{"weather":"Sunny","tempF":$tempF}""", query))

    /**
     * The first idle lets the start destination settle before its view is searched for the
     * toolbar. The second lets navigation to the locations destination finish, so callers find the
     * list filled.
     */
    private fun openLocations(): Pair<MainActivity, NavHostFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        toolbar(host.childFragmentManager.primaryNavigationFragment!!.requireView())!!.menu.performIdentifierAction(R.id.locationsFragment, 0)
        idle()
        return activity to host
    }

    /**
     * Reads the given TextView from each attached child and skips children without it, such as the
     * header. Only rows the RecyclerView has laid out are counted.
     */
    private fun RecyclerView.rows(id: Int) = (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView>(id)?.text?.toString() }

    @Test
    fun savedLocationsShowAsPanelsAndATapOpensThatLocationsWeather() {
        // Ottawa is listed second although it was saved first.
        save("ottawa", "Ottawa", 1)
        // Toronto is saved second but at position 0, so the expected order is Toronto, then
        // Ottawa.
        save("toronto", "Toronto", 0)
        val (activity, host) = openLocations()
        val list = activity.findViewById<RecyclerView>(R.id.locations_container)
        assertEquals(listOf("Toronto", "Ottawa"), list.rows(R.id.location_name))

        // Child 2 is the Ottawa panel, because child 0 is the "Favorite locations" header and
        // child 1 is Toronto.
        list.getChildAt(2).performClick()
        idle()
        assertEquals(R.id.weatherNowFragment, host.navController.currentDestination!!.id)
        // The ViewModel is taken from the new primary navigation fragment, so the assert reads the
        // forecast the weather screen was opened with.
        val weather = ViewModelProvider(host.childFragmentManager.primaryNavigationFragment!!)[ForecastViewModel::class.java]
        assertEquals("ottawa", weather.forecastItem.value!!.info.query)
    }

    @Test
    fun aPanelShowsItsStoredTemperatureAndTheWeatherStoredAnew() {
        save("toronto", "Toronto", 0)
        storeWeather("toronto", 72)
        val list = openLocations().first.findViewById<RecyclerView>(R.id.locations_container)
        assertEquals(listOf("72°F"), list.rows(R.id.location_temp))

        storeWeather("toronto", 50)
        // The second write is raw SQL, so the tracker is asked to recheck the tables; after the
        // idle the same panel shows 50°F.
        weatherDb.invalidationTracker.refreshVersionsAsync()
        idle()
        assertEquals(listOf("50°F"), list.rows(R.id.location_temp))
    }

    @Test
    fun aLocationSavedElsewhereShowsUnderTheHeaderOfTheOpenScreen() {
        save("toronto", "Toronto", 0)
        val list = openLocations().first.findViewById<RecyclerView>(R.id.locations_container)
        save("ottawa", "Ottawa", 1)
        // Ottawa is added after the screen opened and appears after the refresh and idle, without
        // reopening the screen.
        db.invalidationTracker.refreshVersionsAsync()
        idle()
        // The header row has no location_name and is read as a TextView itself, so its text leads
        // the list.
        assertEquals(listOf("Favorite locations", "Toronto", "Ottawa"), (0 until list.childCount).map {
            (list.getChildAt(it).findViewById<TextView>(R.id.location_name) ?: list.getChildAt(it) as TextView).text.toString()
        })
    }
}
