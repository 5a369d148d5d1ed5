package metno

import core.WeatherProvider

/** The Met.no weather provider. */
class MetnoProvider : WeatherProvider()
