package nws

import core.WeatherProvider

/** The NWS weather provider. */
class NwsProvider : WeatherProvider()
