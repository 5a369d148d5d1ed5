package testing

import androidx.room.Room
import androidx.room.RoomDatabase
import org.robolectric.RuntimeEnvironment

/** An in-memory database of the given class whose queries and transactions run on the calling thread. */
fun <T : RoomDatabase> inlineDatabase(klass: Class<T>): T = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), klass)
    .setQueryExecutor { it.run() }.setTransactionExecutor { it.run() }.allowMainThreadQueries().build()
