package com.lanrarel.shared_resources.weatherdata.model

import com.squareup.moshi.JsonReader

/** Part of a stored weather, kept as JSON in weatherdata.conditionblob. */
class Condition {
    /**
     * Reads this part from the JSON object at reader; other keys are skipped, malformed JSON
     * throws.
     */
    fun fromJson(reader: JsonReader) {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "weather" -> weather = reader.nextString()
                "tempF" -> tempF = reader.nextDouble().toFloat()
                "tempC" -> tempC = reader.nextDouble().toFloat()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
    }

    /** The condition's text, and the temperature in °F and °C. */
    var weather: String? = null
    var tempF: Float? = null
    var tempC: Float? = null
}
