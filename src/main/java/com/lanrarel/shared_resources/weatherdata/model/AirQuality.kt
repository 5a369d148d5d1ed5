package com.lanrarel.shared_resources.weatherdata.model

/** An air quality forecast, kept in forecasts.aqiforecastblob. */
class AirQuality {
    /** The US EPA air quality index, and who measured it. */
    var index: Int? = null
    /**
     * attribution names who gave index. Either may be null.
     */
    var attribution: String? = null
}
