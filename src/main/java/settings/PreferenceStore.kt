package settings

import android.content.Context
import androidx.room.Room
import com.lanrarel.shared_resources.database.LocationsDatabase
import locationdata.ForecastInfo

/** The app's stored state that widgets read. */
class PreferenceStore(private val context: Context) {
    /** The home location: the saved location listed first, or null when none is saved. */
    suspend fun getHomeData(): ForecastInfo? {
        val dao = locationsDatabase(context).locationsDAO()
        val first = dao.getLocationPositions().minByOrNull { it.position } ?: return null
        return dao.getLocation(first.query)
    }

    companion object {
        /** locations.db, opened as AppHelper.getLocationsDatabase opens it. */
        fun locationsDatabase(context: Context) = LocationsDatabase.instance ?: synchronized(this) {
            LocationsDatabase.instance ?: Room.databaseBuilder(context.applicationContext, LocationsDatabase::class.java, "locations.db")
                .addMigrations(*LocationsDatabase.migrations)
                .fallbackToDestructiveMigration()
                .build()
                .also { LocationsDatabase.instance = it }
        }
    }
}
