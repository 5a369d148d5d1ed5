package j6

import locationdata.ForecastInfo

/** The device's location was found. */
class a_2(val location: ForecastInfo) : d_2()
