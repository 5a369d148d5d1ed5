package com.lanrarel.shared_resources.weatherdata.model

import java.time.ZonedDateTime

/** The forecast for one hour, kept as JSON in hr_forecasts.hrforecastblob. */
class HourlyForecast {
    lateinit var date: ZonedDateTime
}
