/*
 * Drives LocationSearchActivity under Robolectric against a local WeatherServer whose base URL is
 * written to the LocationSearchViewModel.KEY_PLACES_URL setting. search() starts the server and
 * sets the URL before building the activity. It then types the query, waits for result rows and
 * checks the single request path before handing the activity and list to the test. use closes the
 * server afterwards. A fresh in-memory locations database is installed as
 * LocationsDatabase.instance, so a picked place can be read back through its DAO.
 */
package search

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.lanrarel.shared_resources.database.LocationsDatabase
import com.lanrarel.simpleweather.R
import com.lanrarel.simpleweather.activities.LocationSearchActivity
import com.lanrarel.simpleweather.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import settings.SettingsStore
import testing.closeDatabases
import weatherserver.WeatherServer

/** The location search screen on the stand-in place-search service: a query lists places; a picked one is saved and opened. */
@RunWith(RobolectricTestRunner::class)
class LocationSearchActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, LocationsDatabase::class.java).allowMainThreadQueries().build()
        .also { LocationsDatabase.instance = it }
    private val dao = db.locationsDAO()

    @After
    fun close() = closeDatabases()

    /** Types query on the screen, with the service answering body; the listed rows. */
    private fun search(body: String, query: String, block: (LocationSearchActivity, RecyclerView) -> Unit) = WeatherServer(body).use { server ->
        SettingsStore.getInstance().preferences.edit().putString(LocationSearchViewModel.KEY_PLACES_URL, server.baseUrl).commit()
        val activity = Robolectric.buildActivity(LocationSearchActivity::class.java).setup().get()
        // Setting the text is enough to start the search; no submit action is performed.
        activity.findViewById<EditText>(R.id.search_field).setText(query)
        val list = activity.findViewById<RecyclerView>(R.id.search_results)
        idleUntil { list.childCount > 0 }
        // Exactly one request is made, carrying the typed text as q unchanged, Paris with its
        // capital letter.
        assertEquals(listOf("/search?q=$query"), server.requests)
        block(activity, list)
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        // A do-while, so the looper is idled at least once. Thread.sleep returns Unit, so the last
        // comparison is always true and only adds a 10 ms pause. The loop ends when done holds or
        // after 20 seconds.
        do {
            shadowOf(Looper.getMainLooper()).idle()
        } while (!done() && System.currentTimeMillis() < deadline && Thread.sleep(10) == Unit)
    }

    /**
     * Each row is cast to TextView, so a row view of any other type fails here with
     * ClassCastException.
     */
    private fun RecyclerView.rows() = (0 until childCount).map { (getChildAt(it) as TextView).text.toString() }

    @Test
    fun aQueryListsThePlacesFoundAndAPickIsSavedAndOpened() = search(
        """[{"name":"Paris, France","query":"paris","latitude":48.85,"longitude":2.35,"timeZone":"Europe/Paris","source":"eccc"},
           {"name":"Paris, Texas","query":"paris-tx","latitude":33.66,"longitude":-95.56,"timeZone":"America/Chicago","source":"eccc"}]""",
        "Paris",
    ) { activity, list ->
        assertEquals(listOf("Paris, France", "Paris, Texas"), list.rows())
        // Clicks the second row, Paris, Texas.
        list.getChildAt(1).performClick()
        val opened = shadowOf(activity)
        // The save and the start of MainActivity complete after the click, so this waits until a
        // started activity is recorded.
        idleUntil { opened.peekNextStartedActivity() != null }
        val intent = opened.nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        // The picked place travels as JSON in the data extra and is identified by its query,
        // paris-tx.
        assertTrue(intent.getStringExtra("data")!!.contains("\"query\":\"paris-tx\""))
        val saved = runBlocking { dao.getLocation("paris-tx") }
        assertEquals(listOf("Paris, Texas", 33.66), listOf(saved?.name, saved?.latitude))
        // The only position row is 0, because this is the first location saved.
        assertEquals(listOf(0), runBlocking { dao.getLocationPositions() }.map { it.position })
    }

    @Test
    fun thePlaceholderOfASearchWithNoPlacesDoesNothing() = search("[]", "Nowhere") { activity, list ->
        assertEquals(listOf("No places found"), list.rows())
        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Clicking the placeholder starts no activity and saves no location.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(0, runBlocking { dao.getLocationCount() })
    }
}
