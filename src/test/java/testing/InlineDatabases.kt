package testing

import androidx.room.Room
import androidx.room.RoomDatabase
import com.lanrarel.shared_resources.database.LocationsDatabase
import com.lanrarel.shared_resources.database.WeatherDatabase
import org.robolectric.RuntimeEnvironment

/** An in-memory database of the given class whose queries and transactions run on the calling thread. */
fun <T : RoomDatabase> inlineDatabase(klass: Class<T>): T = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), klass)
    .setQueryExecutor { it.run() }.setTransactionExecutor { it.run() }.allowMainThreadQueries().build()

/** Closes the app's two databases and forgets them, so that the next test opens its own. */
fun closeDatabases() {
    // Each database is closed before it is forgotten; ?. skips one that this test never opened.
    LocationsDatabase.instance?.close()
    LocationsDatabase.instance = null
    WeatherDatabase.instance?.close()
    WeatherDatabase.instance = null
}
