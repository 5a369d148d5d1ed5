package locations

import locationdata.ForecastInfo

/** A location panel of the locations list: the saved location it shows and the callback its view reports to. */
class ViewState(@JvmField val location: ForecastInfo) {
    @JvmField
    var callback: Any? = null
}
