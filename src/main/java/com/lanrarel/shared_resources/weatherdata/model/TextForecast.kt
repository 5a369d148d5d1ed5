package com.lanrarel.shared_resources.weatherdata.model

/** A forecast in words, kept in forecasts.txtforecastblob. */
class TextForecast
