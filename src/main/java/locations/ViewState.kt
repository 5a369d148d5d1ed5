package locations

import locationdata.ForecastInfo

/** What a location panel of the locations screen shows: one saved location. */
class ViewState(@JvmField val locationData: ForecastInfo, @JvmField val isHome: Boolean)
