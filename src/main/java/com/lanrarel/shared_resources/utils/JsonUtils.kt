package com.lanrarel.shared_resources.utils

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * The app's single Moshi instance. KotlinJsonAdapterFactory uses a model's hand-written
 * XJsonAdapter when its package has one, and reads the other @JsonClass models by reflection.
 * Times (ZonedDateTime) are ISO-8601 strings with their offset and zone.
 */
object JsonUtils {
    /**
     * Adapters added first are tried first, so ZonedDateTime uses this adapter before the
     * reflective factory.
     */
    val moshi: Moshi = Moshi.Builder()
        .add(ZonedDateTime::class.java, object : JsonAdapter<ZonedDateTime>() {
            // A string with no offset or zone throws DateTimeParseException.
            override fun fromJson(reader: JsonReader): ZonedDateTime =
                ZonedDateTime.parse(reader.nextString(), DateTimeFormatter.ISO_ZONED_DATE_TIME)

            override fun toJson(writer: JsonWriter, value: ZonedDateTime?) {
                // nullSafe writes null itself, so value is never null here.
                writer.value(DateTimeFormatter.ISO_ZONED_DATE_TIME.format(value))
            }
        }.nullSafe())
        .add(KotlinJsonAdapterFactory())
        .build()

    /**
     * Parses json as type; a null string gives null. Malformed JSON or a value of the wrong type
     * throws, as Moshi does.
     */
    fun <T> deserialize(json: String?, type: Class<T>): T? {
        // Only null returns early. Any other string, blank included, goes to Moshi.
        if (json == null) return null
        return moshi.adapter(type).fromJson(json)
    }
}
