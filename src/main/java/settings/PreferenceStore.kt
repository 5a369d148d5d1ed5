package settings

import android.content.Context
import app.compat.AppHelper
import com.lanrarel.shared_resources.database.LocationsDatabase
import com.lanrarel.shared_resources.weatherdata.model.LocationType
import java.time.ZoneId
import java.util.Locale
import location.LocationSource
import locationdata.ForecastInfo

/** The app's stored state that widgets read. */
class PreferenceStore(private val context: Context) {
    /**
     * The home location: the saved location listed first, or null when none is saved. While
     * follow-GPS is on it is the device's location (null when it has none), its weather from the
     * first saved location's provider.
     */
    suspend fun getHomeData(): ForecastInfo? {
        val dao = locationsDatabase(context).locationsDAO()
        val first = dao.getLocationPositions().minByOrNull { it.position }?.let { dao.getLocation(it.query) }
        if (!followGps()) return first
        val point = LocationSource(context).getCurrentLocation() ?: return null
        return ForecastInfo().apply {
            query = "%.4f,%.4f".format(Locale.ROOT, point.latitude, point.longitude)
            name = query
            latitude = point.latitude
            longitude = point.longitude
            timeZone = ZoneId.systemDefault().id
            locationType = LocationType.GPS
            source = first?.source
        }
    }

    companion object {
        /** Whether the home location follows the device's (the follow-GPS setting). */
        fun followGps() =
            SettingsStore.getInstance().preferences.getBoolean("key_followgps", false)

        /** locations.db, the app's one locations database. */
        fun locationsDatabase(context: Context) = AppHelper.getLocationsDatabase(context)
    }
}
