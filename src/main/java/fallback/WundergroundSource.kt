package fallback

import forecast.WeatherSource

/** Wunderground as the source of the NWS and wunlocked providers when theirs can't be read. */
class WundergroundSource(val kind: Int) : WeatherSource()
