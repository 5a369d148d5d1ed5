package settings

import android.content.Context
import app.compat.AppHelper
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
        /** locations.db, the app's one locations database. */
        fun locationsDatabase(context: Context) = AppHelper.getLocationsDatabase(context)
    }
}
