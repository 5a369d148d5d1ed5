package com.lanrarel.shared_resources.weatherdata.model

import com.lanrarel.shared_resources.utils.JsonUtils
import com.squareup.moshi.JsonReader

/** Part of a stored weather, kept as JSON in weatherdata.conditionblob. */
class Condition {
    /**
     * Reads this part from the JSON object at reader: the fields below by name, the others are
     * skipped; malformed JSON throws.
     */
    fun fromJson(reader: JsonReader) {
        // A value that is not an object, null included, is consumed and leaves every field as it
        // was.
        val json = reader.readJsonValue() as? Map<*, *> ?: return
        // A field of another JSON type throws ClassCastException.
        weather = json["weather"] as String?
        icon = json["icon"] as String?
        tempF = (json["tempF"] as Number?)?.toFloat()
        tempC = (json["tempC"] as Number?)?.toFloat()
        windMph = (json["windMph"] as Number?)?.toFloat()
        // toInt drops the fraction: 247.9 becomes 247.
        windDegrees = (json["windDegrees"] as Number?)?.toInt()
        highF = (json["highF"] as Number?)?.toFloat()
        highC = (json["highC"] as Number?)?.toFloat()
        lowF = (json["lowF"] as Number?)?.toFloat()
        lowC = (json["lowC"] as Number?)?.toFloat()
        summary = json["summary"] as String?
        airQuality = JsonUtils.moshi.adapter(AirQuality::class.java).fromJsonValue(json["airQuality"])
    }

    /** The weather in words, its icon, the temperature (°F and °C), the wind (mph, from degrees). */
    var weather: String? = null
    var icon: String? = null
    var tempF: Float? = null
    var tempC: Float? = null
    var windMph: Float? = null
    var windDegrees: Int? = null

    /** The temperature range (°F and °C) of its day, or of the day before. */
    var highF: Float? = null
    var highC: Float? = null
    var lowF: Float? = null
    var lowC: Float? = null

    /** The day's weather in a sentence. */
    var summary: String? = null
    var airQuality: AirQuality? = null
}
