package dwd

import core.WeatherProvider

/** The DWD weather provider. */
class DwdProvider : WeatherProvider()
