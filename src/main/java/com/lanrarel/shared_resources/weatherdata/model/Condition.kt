package com.lanrarel.shared_resources.weatherdata.model

import com.squareup.moshi.JsonReader

/** Part of a stored weather, kept as JSON in weatherdata.conditionblob. */
class Condition {
    /** Reads this part from the JSON object at reader, skipping names it has no field for; malformed JSON throws. */
    fun fromJson(reader: JsonReader) {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "weather" -> weather = reader.nextString()
                "temp_f" -> tempF = reader.nextDouble().toFloat()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
    }

    var weather: String? = null
    var tempF: Float? = null
}
