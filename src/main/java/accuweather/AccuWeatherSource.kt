package accuweather

import forecast.WeatherSource

/** AccuWeather as the source of the accuweather provider, which always has it. */
class AccuWeatherSource(val kind: Int) : WeatherSource()
