package stubs

import forecast.WeatherSource

/** No source: what a provider gets when its stored one can't be read and it has no other. */
class NullSource : WeatherSource()
