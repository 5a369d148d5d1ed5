package com.lanrarel.shared_resources.weatherdata.model

/** A minute-by-minute forecast, kept in forecasts.minforecastblob. */
class MinutelyForecast
