package locations

import locationdata.ForecastInfo

/** A location panel of the locations list: the saved location it shows, whether it is home, and the callback its view reports to. */
class ViewState(@JvmField val locationData: ForecastInfo, @JvmField val isHome: Boolean = false) {
    /**
     * Null until set; getLocationType gives 0 for a location with no type.
     */
    @JvmField
    var callback: Any? = null

    /** How the location was got (LocationType's value, -1 for the device's own position). */
    fun getLocationType() = locationData.locationType?.value ?: 0
}
