/*
 * Exercises the locations DAO on the database that AppHelper.getLocationsDatabase returns,
 * covering saving, listing, reading one by query, counting and deleting. Locations and their list
 * positions sit in separate rows keyed by query, so deleting one leaves the other in place, as the
 * first test shows. closeDatabases closes the database after each test and clears the app's
 * singletons.
 */
package weatherdata.store

import app.compat.AppHelper
import com.lanrarel.shared_resources.weatherdata.model.LocationPosition
import com.lanrarel.shared_resources.weatherdata.model.LocationType
import kotlinx.coroutines.runBlocking
import locationdata.ForecastInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.closeDatabases

/** The saved locations in locations.db, the app's locations database. */
@RunWith(RobolectricTestRunner::class)
class LocationsDaoTest {
    private val db = AppHelper.getLocationsDatabase(RuntimeEnvironment.getApplication())
    private val dao = db.locationsDAO()

    @After
    fun close() = closeDatabases()

    /**
     * A null name gives a bare location with no time zone, source or locsource; the type passes
     * through as given.
     */
    private fun location(query: String, name: String?, type: LocationType?) = ForecastInfo().also {
        it.query = query
        it.name = name
        it.latitude = 43.5
        it.longitude = -79.25
        it.tzLong = if (name == null) null else "America/Toronto"
        it.locationType = type
        it.source = name?.let { "NWS" }
        it.locsource = name?.let { "here" }
    }

    private fun position(query: String, position: Int) = LocationPosition().also {
        it.query = query
        it.position = position
    }

    /**
     * The fixed field order the assertions compare. timeZone is never set by location(), yet it
     * reads back equal to tzLong.
     */
    private fun ForecastInfo.fields() =
        listOf(query, name, latitude, longitude, tzLong, timeZone, locationType, source, locsource)

    @Test
    fun savesListsReadsCountsAndDeletesLocations() = runBlocking<Unit> {
        dao.saveLocation(location("toronto", "Toronto", LocationType.SEARCH))
        dao.saveLocation(location("gps", "Here", LocationType.GPS))
        dao.saveLocationPosition(position("toronto", 0))
        dao.saveLocationPosition(position("gps", 1))

        // Rows come back as toronto then gps, which matches both the insertion order and the
        // position order.
        assertEquals(listOf("toronto", "gps"), dao.getLocations().map { it.query })
        assertEquals(
            listOf("gps", "Here", 43.5, -79.25, "America/Toronto", "America/Toronto", LocationType.GPS, "NWS", "here"),
            dao.getLocation("gps")!!.fields(),
        )
        assertEquals(mapOf("toronto" to 0, "gps" to 1), dao.getLocationPositions().associate { it.query to it.position })
        assertEquals(2, dao.getLocationCount())

        // Deletes the toronto location but the gps position, crossing over, to show that each
        // delete touches only its own table.
        dao.deleteLocation("toronto")
        dao.deleteLocationPosition("gps")
        assertEquals(listOf("gps"), dao.getLocations().map { it.query })
        assertNull(dao.getLocation("toronto"))
        assertEquals(listOf("toronto"), dao.getLocationPositions().map { it.query })
        // The count follows the locations table only, where gps remains.
        assertEquals(1, dao.getLocationCount())
    }

    @Test
    fun emptyTablesNullColumnsAndSavingAgain() = runBlocking<Unit> {
        assertEquals(emptyList<ForecastInfo>(), dao.getLocations())
        assertNull(dao.getLocation("toronto"))
        assertEquals(emptyList<LocationPosition>(), dao.getLocationPositions())
        assertEquals(0, dao.getLocationCount())

        // Nullable columns come back null, read by index (list) and by name (one).
        dao.saveLocation(location("bare", null, null))
        // Latitude and longitude keep their values, and every nullable field, timeZone included,
        // comes back null.
        val bare = listOf("bare", null, 43.5, -79.25, null, null, null, null, null)
        assertEquals(bare, dao.getLocations().single().fields())
        assertEquals(bare, dao.getLocation("bare")!!.fields())

        // Saving a query again replaces its row.
        dao.saveLocation(location("bare", "Named", LocationType.SEARCH))
        dao.saveLocationPosition(position("bare", 3))
        // A second position for the same query replaces the first, leaving one row at 4.
        dao.saveLocationPosition(position("bare", 4))
        assertEquals("Named", dao.getLocation("bare")!!.name)
        // There is still one row after saving bare again, now with the new name.
        assertEquals(1, dao.getLocationCount())
        assertEquals(4, dao.getLocationPositions().single().position)
    }
}
