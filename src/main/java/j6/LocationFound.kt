package j6

import locationdata.ForecastInfo

/** The device's location was found. */
class LocationFound(val location: ForecastInfo) : LocationResult()
