package com.lanrarel.shared_resources.database

import M0.x_2
import weatherdata.store.WeatherDao_Impl

/**
 * The stored weather of the saved locations, each row keyed by location query: current weather
 * (weatherdata), forecasts, hourly forecasts (hr_forecasts) and alerts (weatheralerts).
 */
abstract class WeatherDatabase : x_2() {
    abstract fun weatherDAO(): WeatherDao_Impl
}
