package com.lanrarel.shared_resources.weatherdata.model

/** An air quality forecast, kept in forecasts.aqiforecastblob. */
class AirQuality
