package j6

import locationdata.ForecastInfo

/** A location was picked from a search. */
class LocationPicked(val location: ForecastInfo) : LocationResult()
