package j6

import locationdata.ForecastInfo

/** A location was picked from a search. */
class c_2(val location: ForecastInfo) : d_2()
