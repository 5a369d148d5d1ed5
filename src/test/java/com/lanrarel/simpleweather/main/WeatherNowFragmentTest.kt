/*
 * Opens the weather screen through openWeatherScreen with an optional location JSON and checks its
 * views against rows inserted into a weather database installed as WeatherDatabase.instance.
 * insert writes any table row directly, and store writes a weatherdata row whose condition JSON
 * supplies the texts the tests expect. Settings are committed to default preferences before open
 * is called, and tests that compare two settings call open once for each. The helpers texts,
 * textViews and icons read the resulting view tree.
 */
package com.lanrarel.simpleweather.main

import android.graphics.Color
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import app.compat.AppHelper
import com.lanrarel.shared_resources.weatherdata.model.LocationPosition
import com.lanrarel.common.controls.IconControl
import com.lanrarel.shared_resources.database.WeatherDatabase
import com.lanrarel.simpleweather.R
import kotlinx.coroutines.runBlocking
import locationdata.ForecastInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testing.closeDatabases
import testing.inlineDatabase
import testing.openWeatherScreen
import testing.textViews
import testing.texts

/** The weather screen, opened in MainActivity as a widget opens it, on a stored weather database. */
@RunWith(RobolectricTestRunner::class)
class WeatherNowFragmentTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Built for each test instance and installed as the singleton before any screen opens.
     */
    private val db = inlineDatabase(WeatherDatabase::class.java).also { WeatherDatabase.instance = it }

    @After
    fun close() = closeDatabases()

    /**
     * Makes one "?" per value, e.g. three values give "VALUES (?,?,?)", and binds the values in
     * order. The table name goes straight into the SQL text, and callers here pass only literal
     * names.
     */
    private fun insert(table: String, vararg values: Any?) =
        db.openHelper.writableDatabase.execSQL("INSERT INTO $table VALUES (${values.joinToString(",") { "?" }})", values)

    /**
     * The third column holds the weather content: Sunny, 72°F, wind of 15 mph from 90 degrees, a
     * summary and air quality index 42 from AirNow. The first test expects these as "72",
     * "Moderate breeze", "42", "Good" and the attribution line.
     */
    private fun store(query: String) = insert("weatherdata", "{}", "2024-05-01T09:00-04:00[America/Toronto]",
        """{"weather":"Sunny","icon":"day-sunny","tempF":72,"windMph":15,"windDegrees":90,"summary":"Clear all day","airQuality":{"index":42,"attribution":"AirNow"}}""",
        "{}", "{}", "{}", 180, "NWS", query, "en")

    /**
     * Writes all the given switches in one commit, so they are stored before the screen reads
     * them.
     */
    private fun settings(vararg flags: Pair<String, Boolean>) =
        PreferenceManager.getDefaultSharedPreferences(context).edit().apply { flags.forEach { putBoolean(it.first, it.second) } }.commit()

    /**
     * A null query passes no location, which makes the screen fall back to the saved home
     * location. Otherwise the query and name are put into a SEARCH ForecastInfo JSON in Toronto's
     * time zone.
     */
    private fun open(query: String?, name: String = "Toronto"): View = openWeatherScreen(query?.let {
        """{"query":"$it","name":"$name","timeZone":"America/Toronto","locationType":"SEARCH"}""" }).requireView()

    /**
     * isShown is false when this view or any of its ancestors is not visible, so a card hidden
     * through its parent counts as hidden.
     */
    private fun View.shown(id: Int) = findViewById<View>(id).isShown

    @Test
    fun showsTheStoredWeatherOfTheLocation() {
        store("toronto")
        val screen = open("toronto")
        val texts = screen.texts()
        listOf("Toronto", "72", "Sunny", "Clear all day", "42", "Good", "Air quality data from AirNow", "Moderate breeze")
            .forEach { assertTrue("$it in $texts", it in texts) }
        assertTrue(screen.shown(R.id.aqi_card) && screen.shown(R.id.beaufort_card))
    }

    @Test
    fun featureSettingsAndMissingDataHideTheCards() {
        store("toronto")
        // With all three feature flags off, both cards are hidden and the summary text is absent,
        // although the stored weather still has it.
        settings("key_feature_aqindex" to false, "key_feature_beaufort" to false, "key_feature_summary" to false)
        val screen = open("toronto")
        assertEquals(listOf(false, false), listOf(screen.shown(R.id.aqi_card), screen.shown(R.id.beaufort_card)))
        assertTrue("Clear all day" !in screen.texts())

        // A location with no name and no stored weather: the fallback title and no cards.
        val empty = open("ottawa", "")
        assertTrue("Weather" in empty.texts())
        assertEquals(listOf(false, false), listOf(empty.shown(R.id.aqi_card), empty.shown(R.id.beaufort_card)))
    }

    @Test
    fun openedWithoutALocationItShowsTheSavedHomeLocation() {
        runBlocking {
            // forEachIndexed gives Ottawa position 0, making it the home location; Toronto at
            // position 1 is not shown.
            val locations = AppHelper.getLocationsDatabase(context).locationsDAO()
            listOf("ottawa" to "Ottawa", "toronto" to "Toronto").forEachIndexed { position, (query, name) ->
                locations.saveLocation(ForecastInfo().also { it.query = query; it.name = name })
                locations.saveLocationPosition(LocationPosition().also { it.query = query; it.position = position })
            }
        }
        // Only Ottawa has stored weather, so "Sunny" can only come from the home location's row.
        store("ottawa")
        val texts = open(null).texts()
        assertTrue("Ottawa and Sunny in $texts", "Ottawa" in texts && "Sunny" in texts)
    }

    @Test
    fun theHourlyListShowsTheStoredHoursInTheUnitsSet() {
        store("toronto")
        // Each hour's highC equals its hour while highF is 50 for all three, so "10°", "11°" and
        // "12°" show that Celsius is used.
        listOf(10, 11, 12).forEach {
            val date = "2024-05-01T$it:00-04:00[America/Toronto]"
            insert("hr_forecasts", "toronto", date, """{"date":"$date","highF":50,"highC":$it,"condition":"Rain","icon":"day-rain",
                "windMph":6.2,"windKph":10,"windDegrees":90,"extras":{"windMph":6.2,"windKph":10,"pop":40}}""")
        }
        // With KMPH set, the wind is read from windKph and shown as "10 km/h"; the 6.2 mph value
        // is not used.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("key_tempunit", "C").putString("key_speedunit", "KMPH").commit()
        val hours = open("toronto").findViewById<ViewGroup>(R.id.hourly_list)
        // Index 1 of each hour's texts is the temperature, which comes after the time label.
        assertEquals(listOf("10°", "11°", "12°"), (0..2).map { hours.getChildAt(it).texts()[1] })
        assertEquals(listOf("Wed 10 AM", "10°", "Rain", "↑", "10 km/h", "40%"), hours.getChildAt(0).texts())
        // For windDegrees 90 the arrow is rotated to 270, an offset of 180 degrees.
        assertEquals(270f, hours.getChildAt(0).findViewById<View>(R.id.hourly_winddir).rotation)
    }

    /**
     * Collects IconControls depth-first and checks only leaf views; a ViewGroup is searched but
     * never collected itself.
     */
    private fun View.icons(): List<IconControl> =
        if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).icons() } else listOfNotNull(this as? IconControl)

    @Test
    fun theMonochromeIconProviderGreysTheWeatherIcons() {
        store("toronto")
        // With the default provider, no icon carries a colour filter.
        assertTrue(open("toronto").icons().none { it.colorFilter != null })
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("key_iconsprovider", "monochrome").commit()
        val icons = open("toronto").icons()
        assertTrue(icons.isNotEmpty() && icons.all { it.colorFilter != null })
    }

    /**
     * One extreme heat alert for Toronto, stored as a JSON array in weatheralerts.
     */
    private fun storeAlert() = insert("weatheralerts", "toronto", """[{"type":"HEAT","severity":"EXTREME","title":"Heat warning"}]""")

    @Test
    fun theHeaderCardShowsTheAlertAndItsBannerWhenAlertsAreOn() {
        store("toronto")
        storeAlert()
        // With alerts off, the header still lists the alert title but keeps ratio_layout hidden;
        // turning key_usealerts on shows it.
        val off = open("toronto").findViewById<View>(R.id.weather_header)
        assertTrue("Heat warning" in off.texts())
        assertEquals(false, off.shown(R.id.ratio_layout))

        settings("key_usealerts" to true)
        assertEquals(true, open("toronto").findViewById<View>(R.id.weather_header).shown(R.id.ratio_layout))
    }

    @Test
    fun aLongAlertMessageShowsItsExpandControlAShortOneDoesNot() {
        store("toronto")
        // The first message is a 20-character sentence repeated 30 times (600 characters), and the
        // second is "Fog" (3), so only the first row's expand icon is visible.
        insert("weatheralerts", "toronto", """[{"title":"Heat warning","message":"${"Very hot and humid. ".repeat(30)}"},{"title":"Fog","message":"Fog"}]""")
        val alerts = open("toronto").findViewById<ViewGroup>(R.id.alert_list)
        assertEquals(listOf(View.VISIBLE, View.GONE), (0 until alerts.childCount).map { alerts.getChildAt(it).findViewById<View>(R.id.expand_icon).visibility })
    }

    @Test
    @Config(qualifiers = "w800dp")
    fun thePanelVariantDrawsTheAlertedHeaderWhite() {
        store("toronto")
        storeAlert()
        settings("key_usealerts" to true)
        val header = open("toronto").findViewById<View>(R.id.weather_header)
        assertTrue("Heat warning" in header.texts())
        assertEquals(Color.WHITE, header.textViews().first { it.text.toString() == "Toronto" }.currentTextColor)
    }
}
