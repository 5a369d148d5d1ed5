package viewmodels

import com.lanrarel.shared_resources.weatherdata.model.LocationType
import locationdata.ForecastInfo

/** The location the weather screen shows and the state of its weather. */
class ForecastItemData(val info: ForecastInfo, val isLoading: Boolean, private val alerts: Boolean, val isFavorite: Boolean) {
    /**
     * Only GPS-followed locations count.
     */
    val isGps get() = info.locationType == LocationType.GPS

    /** Whether the location has weather alerts; the header card then shows its alert icon. */
    fun hasAlerts() = alerts

    /**
     * The icon shows exactly when the location has alerts.
     */
    fun isIconShown() = alerts
}
