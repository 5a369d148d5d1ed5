package fallback

import forecast.WeatherSource

/** HERE as the source of the HERE and apple providers when theirs can't be read and the device is online. */
class HereFallbackSource : WeatherSource()
