package com.lanrarel.shared_resources.weatherdata.model

import java.time.ZonedDateTime

/** A daily forecast, kept in forecasts.forecastblob. */
class Forecast {
    /** The start of its day. */
    lateinit var date: ZonedDateTime
}
