/*
 * Checks the weather DAO's reads, counts, paging and pruning against an in-memory WeatherDatabase
 * whose tables are filled with raw SQL, which lets a test store NULL blobs directly. insert()
 * binds one placeholder per value, so the values must follow each table's column order. Times are
 * zoned ISO strings for one Toronto day that read back as ZonedDateTime. Rows are keyed by query,
 * and ottawa rows show that reads filter by location. The database is not installed as a
 * singleton, so each test closes it itself.
 */
package weatherdata.store

import androidx.paging.PagingConfig
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import androidx.room.Room
import com.lanrarel.shared_resources.database.WeatherDatabase
import com.lanrarel.shared_resources.weatherdata.model.AlertSeverity
import com.lanrarel.shared_resources.weatherdata.model.AlertType
import com.lanrarel.shared_resources.weatherdata.model.HourlyForecast
import java.time.ZonedDateTime
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The stored weather of saved locations, on an in-memory weather database. */
@RunWith(RobolectricTestRunner::class)
class WeatherStoreTest {
    /**
     * The query executor runs on the calling thread, so suspend DAO calls and PagingSource loads
     * complete inline inside runBlocking.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), WeatherDatabase::class.java)
        .allowMainThreadQueries()
        .setQueryExecutor { it.run() }
        .build()
    private val dao = db.weatherDAO()

    @After
    fun close() = db.close()

    private fun insert(table: String, vararg values: Any?) = db.runInTransaction {
        // One ? per value: three values give ?,?,?, and the values are bound by position.
        val marks = values.joinToString(",") { "?" }
        db.openHelper.writableDatabase.execSQL("INSERT INTO $table VALUES ($marks)", values)
    }

    /**
     * time(9) gives a string ending T09:00-04:00[America/Toronto], with the hour zero-padded to
     * two digits.
     */
    private fun time(hour: Int) = "2024-05-01T%02d:00-04:00[America/Toronto]".format(hour)

    /**
     * Each hourly row's JSON holds only its date, which is enough for the reads to order and page
     * by hour.
     */
    private fun hour(query: String, hour: Int) = insert("hr_forecasts", query, time(hour), """{"date":"${time(hour)}"}""")

    /**
     * Ten columns: location, update time, condition with Sunny, three more JSON parts, ttl 180,
     * source NWS, query and locale en.
     */
    private fun weather(query: String) = insert("weatherdata", "{}", time(9), "{\"weather\":\"Sunny\"}", "{}", "{}", "{}", 180, "NWS", query, "en")

    private fun List<HourlyForecast>.hours() = map { it.date.hour }

    @Test
    fun readsTheStoredWeatherOfALocation() = runBlocking<Unit> {
        weather("toronto")
        insert("forecasts", "toronto", "[{},{}]", "[{}]", null, "[]")
        insert("weatheralerts", "toronto", """[{"type":"HEAT","severity":"EXTREME","title":"Heat","date":"${time(8)}"}]""")
        // Inserted out of order, 11, 10, 12, so the ordered reads below have to sort by date.
        listOf(11, 10, 12).forEach { hour("toronto", it) }
        // An ottawa row checks that the reads filter by query.
        hour("ottawa", 7)

        val weather = dao.getWeatherData("toronto")!!
        assertEquals(ZonedDateTime.parse(time(9)), weather.updateTime)
        assertEquals(listOf(180, "NWS", "toronto", "en"), listOf(weather.ttl, weather.source, weather.query, weather.locale))
        listOf(weather.location, weather.condition, weather.atmosphere, weather.astronomy, weather.precipitation).forEach(::assertNotNull)

        val forecasts = dao.getForecastData("toronto")!!
        // Each list column reads back with the length of its JSON: two, one, null for NULL, and
        // zero for [].
        assertEquals(listOf(2, 1, null, 0), listOf(forecasts.forecast, forecasts.txtForecast, forecasts.minForecast, forecasts.aqiForecast).map { it?.size })

        assertEquals(listOf(10, 11, 12), dao.getHourlyForecastsByQueryOrderByDate("toronto").hours())
        // The first hourly row by date is 10, even though 11 was inserted first.
        assertEquals(10, dao.getFirstHourlyForecastDataByDate("toronto")!!.date.hour)

        val alert = dao.getWeatherAlertData("toronto")!!.alerts!!.single()
        // The enum names in the alert JSON map to AlertType and AlertSeverity, and the alert's
        // date parses to hour 8.
        assertEquals(listOf(AlertType.HEAT, AlertSeverity.EXTREME, "Heat", 8), listOf(alert.type, alert.severity, alert.title, alert.date!!.hour))

        // One row per table for toronto.
        assertEquals(listOf(1, 1, 1), listOf(dao.getWeatherDataCount(), dao.getForecastDataCount(), dao.getWeatherAlertDataCount()))
    }

    @Test
    fun pagesTheHourlyForecastsOfALocation() = runBlocking<Unit> {
        (10..14).forEach { hour("toronto", it) }
        hour("ottawa", 7)
        val source = dao.getHourlyForecastsByQueryOrderByDatePaged("toronto")

        // A refresh with a null key and load size 2 starts at offset 0.
        val first = source.load(LoadParams.Refresh(null, 2, false)) as LoadResult.Page
        assertEquals(listOf(10, 11), first.data.hours())
        // nextKey 2 is the next offset, and itemsAfter 3 is the five toronto rows minus the two
        // loaded; the ottawa row is not counted.
        assertEquals(listOf(null, 2, 0, 3), listOf(first.prevKey, first.nextKey, first.itemsBefore, first.itemsAfter))
        // Keys are row offsets: appending from 2 returns 12 and 13, and appending from 4 returns
        // the single remaining row, 14.
        val second = source.load(LoadParams.Append(2, 2, false)) as LoadResult.Page
        assertEquals(listOf(12, 13), second.data.hours())
        val last = source.load(LoadParams.Append(4, 2, false)) as LoadResult.Page
        assertEquals(listOf(14), last.data.hours())
        // The last page's prevKey equals its own offset, 4, and nextKey is null because no rows
        // follow.
        assertEquals(listOf(4, null), listOf(last.prevKey, last.nextKey))
    }

    @Test
    fun prunesTheWeatherOfLocationsNoLongerSaved() = runBlocking<Unit> {
        listOf("toronto", "ottawa", "gone").forEach {
            weather(it)
            insert("forecasts", it, "[]", null, null, null)
            insert("weatheralerts", it, "[]")
        }
        val saved = listOf("toronto", "ottawa")
        // Each delete keeps only the listed queries, so gone is removed from all three tables.
        dao.deleteWeatherDataByKeyNotIn(saved)
        dao.deleteForecastByKeyNotIn(saved)
        dao.deleteWeatherAlertsByKeyNotIn(saved)

        assertEquals(listOf(2, 2, 2), listOf(dao.getWeatherDataCount(), dao.getForecastDataCount(), dao.getWeatherAlertDataCount()))
        assertNull(dao.getWeatherData("gone"))
        assertNull(dao.getForecastData("gone"))
        assertNull(dao.getWeatherAlertData("gone"))
        // Kept rows are still readable.
        assertNotNull(dao.getWeatherData("ottawa"))
    }

    @Test
    fun emptyTablesGiveNullsEmptyListsAndZeroCounts() = runBlocking<Unit> {
        assertNull(dao.getWeatherData("toronto"))
        assertNull(dao.getForecastData("toronto"))
        assertEquals(emptyList<HourlyForecast>(), dao.getHourlyForecastsByQueryOrderByDate("toronto"))
        assertNull(dao.getFirstHourlyForecastDataByDate("toronto"))
        assertNull(dao.getWeatherAlertData("toronto"))
        // On an empty table, the first page has no data and both keys are null.
        val page = dao.getHourlyForecastsByQueryOrderByDatePaged("toronto").load(LoadParams.Refresh(null, 2, false)) as LoadResult.Page
        assertEquals(listOf(emptyList<HourlyForecast>(), null, null), listOf(page.data, page.prevKey, page.nextKey))

        // With no saved location left, pruning empties the tables.
        weather("toronto")
        insert("forecasts", "toronto", "[]", null, null, null)
        insert("weatheralerts", "toronto", "[]")
        // An empty keep-list deletes every row.
        dao.deleteWeatherDataByKeyNotIn(emptyList())
        dao.deleteForecastByKeyNotIn(emptyList())
        dao.deleteWeatherAlertsByKeyNotIn(emptyList())
        assertEquals(listOf(0, 0, 0), listOf(dao.getWeatherDataCount(), dao.getForecastDataCount(), dao.getWeatherAlertDataCount()))
    }

    @Test
    fun nullColumnsGiveNullPartsAndANullHourAbortsTheList() = runBlocking<Unit> {
        // Every nullable weatherdata column is NULL; only ttl 0 and the query are set.
        insert("weatherdata", null, null, null, null, null, null, 0, null, "toronto", null)
        insert("forecasts", "toronto", null, null, null, null)
        insert("weatheralerts", "toronto", null)
        // The first hour row has its date column set but a NULL blob.
        insert("hr_forecasts", "toronto", time(10), null)
        hour("toronto", 11)

        val weather = dao.getWeatherData("toronto")!!
        // The JSON parts, updateTime, source and locale all read back null.
        assertEquals(List(8) { null }, listOf(weather.location, weather.updateTime, weather.condition, weather.atmosphere, weather.astronomy, weather.precipitation, weather.source, weather.locale))
        val forecasts = dao.getForecastData("toronto")!!
        assertEquals(List(4) { null }, listOf(forecasts.forecast, forecasts.txtForecast, forecasts.minForecast, forecasts.aqiForecast))
        val alerts = dao.getWeatherAlertData("toronto")!!
        assertEquals(listOf("toronto", null), listOf(alerts.query, alerts.alerts))
        // The first hour's blob is NULL: the first-hour read gives null, the list read fails whole.
        assertNull(dao.getFirstHourlyForecastDataByDate("toronto"))
        assertThrows(IllegalStateException::class.java) { runBlocking { dao.getHourlyForecastsByQueryOrderByDate("toronto") } }
    }

    @Test
    fun aWriteInvalidatesThePagedSourceAndRefreshKeysCentreOnTheAnchor() = runBlocking<Unit> {
        (10..13).forEach { hour("toronto", it) }
        val source = dao.getHourlyForecastsByQueryOrderByDatePaged("toronto")
        source.load(LoadParams.Refresh(null, 2, false))
        hour("toronto", 14)
        // Inserting hour 14 after the first load makes the next append return Invalid and marks
        // the source invalid.
        assertTrue(source.load(LoadParams.Append(2, 2, false)) is LoadResult.Invalid)
        assertTrue(source.invalid)

        val config = PagingConfig(pageSize = 10, initialLoadSize = 20)
        val keys = listOf(40, 5, null).map { source.getRefreshKey(PagingState(emptyList(), it, config, 0)) }
        // getRefreshKey subtracts half the initial load size, 10, from the anchor and floors the
        // result at 0, so 40 gives 30 and 5 gives 0; a null anchor gives null.
        assertEquals(listOf(30, 0, null), keys)
    }
}
