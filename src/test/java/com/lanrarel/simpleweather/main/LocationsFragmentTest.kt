package com.lanrarel.simpleweather.main

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.lanrarel.shared_resources.database.LocationsDatabase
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
import viewmodels.ForecastViewModel

/** The locations screen, reached from the weather screen's toolbar, on a locations database with two saved places. */
@RunWith(RobolectricTestRunner::class)
class LocationsFragmentTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, LocationsDatabase::class.java)
        .setQueryExecutor { it.run() }.setTransactionExecutor { it.run() }.allowMainThreadQueries().build()
        .also { LocationsDatabase.instance = it }

    @After
    fun close() {
        LocationsDatabase.instance = null
        db.close()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun toolbar(view: View): ClockToolbar? =
        view as? ClockToolbar ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { toolbar(group.getChildAt(it)) } }

    @Test
    fun savedLocationsShowAsPanelsAndATapOpensThatLocationsWeather() {
        val sql = db.openHelper.writableDatabase
        // Ottawa is listed second although it was saved first.
        for ((query, name, position) in listOf(Triple("ottawa", "Ottawa", 1), Triple("toronto", "Toronto", 0))) {
            sql.execSQL("INSERT INTO locations VALUES (?, ?, 0, 0, 'America/Toronto', 0, 'eccc', 'eccc')", arrayOf(query, name))
            sql.execSQL("INSERT INTO locationposition VALUES (?, ?)", arrayOf(query, position))
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        toolbar(host.childFragmentManager.primaryNavigationFragment!!.requireView())!!.menu.performIdentifierAction(R.id.locationsFragment, 0)
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.locations_container)
        assertEquals(listOf("Toronto", "Ottawa"), (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(R.id.location_name).text.toString()
        })

        list.getChildAt(1).performClick()
        idle()
        assertEquals(R.id.weatherNowFragment, host.navController.currentDestination!!.id)
        val weather = ViewModelProvider(host.childFragmentManager.primaryNavigationFragment!!)[ForecastViewModel::class.java]
        assertEquals("ottawa", weather.forecastItem.value!!.info.query)
    }
}
