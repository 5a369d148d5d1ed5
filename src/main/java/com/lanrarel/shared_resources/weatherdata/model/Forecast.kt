package com.lanrarel.shared_resources.weatherdata.model

/** A daily forecast, kept in forecasts.forecastblob. */
class Forecast
