package locations

import locationdata.ForecastInfo

/** A location panel of the locations list: the saved location it shows, whether it is home, and the callback its view reports to. */
class ViewState(@JvmField val locationData: ForecastInfo, @JvmField val isHome: Boolean = false) {
    @JvmField
    var callback: Any? = null
}
