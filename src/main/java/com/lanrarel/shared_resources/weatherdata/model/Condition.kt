package com.lanrarel.shared_resources.weatherdata.model

import com.squareup.moshi.JsonReader

/** Part of a stored weather, kept as JSON in weatherdata.conditionblob. */
class Condition {
    /**
     * Reads this part from the JSON value at reader. It has no fields of its own yet, so the value
     * is consumed whole; malformed JSON throws.
     */
    fun fromJson(reader: JsonReader) = reader.skipValue()
}
