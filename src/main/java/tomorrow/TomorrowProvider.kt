package tomorrow

import core.WeatherProvider

/** The Tomorrow.io weather provider. */
class TomorrowProvider : WeatherProvider()
