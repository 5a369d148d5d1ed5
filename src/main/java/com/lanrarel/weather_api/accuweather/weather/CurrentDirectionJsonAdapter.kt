/*
 * Reads and writes CurrentDirection as a JSON object with "English", "Degrees" and "Localized"
 * keys. Only two property adapters are built: one for strings, which serves both text keys, and
 * one for boxed integers. fromJson records the keys it has seen in a bit mask. It uses the mask to
 * choose between the plain constructor and a cached defaults constructor found by reflection.
 */
package com.lanrarel.weather_api.accuweather.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

@Suppress("ArrayInDataClass")
class CurrentDirectionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CurrentDirection>() {
    /**
     * selectName returns the list position: 0 for English, 1 for Degrees and 2 for Localized.
     * Reordering this list without the when branches would send values to the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "English",
        "Degrees",
        "Localized"
    )

    private val englishAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "english")

    /**
     * javaObjectType selects the boxed Integer adapter, so "Degrees": null can produce a null
     * degrees.
     */
    private val degreesAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "degrees")

    @Volatile
    private var constructorRef: Constructor<CurrentDirection>? = null

    /**
     * The capacity 38 is the exact length of "GeneratedJsonAdapter(CurrentDirection)": 21 + 16 +
     * 1.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("CurrentDirection").append(')')
    }

    override fun fromJson(reader: JsonReader): CurrentDirection {
        var english: String? = null
        var degrees: Int? = null
        var localized: String? = null
        // Bits 0, 1 and 2 stand for english, degrees and localized, and reading a key clears its
        // bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    english = englishAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    degrees = degreesAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // The String adapter is shared by both string properties.
                    localized = englishAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with "English" and "Degrees" but no "Localized" ends at 0xfffffffc
        // with bit 2 still set, so localized takes its default, null, below.
        return if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are present.
            CurrentDirection(
                english = english,
                degrees = degrees,
                localized = localized
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("Unchecked_Cast")
            val localConstructor: Constructor<CurrentDirection> = this.constructorRef ?:
                CurrentDirection::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java).also { this.constructorRef = it }
            localConstructor.newInstance(
                english,
                degrees,
                localized,
                mask0,
                null
            )
        }
    }

    /**
     * Keys are written in a fixed order whatever the reader saw, and the same string adapter
     * writes both English and Localized.
     */
    override fun toJson(writer: JsonWriter, value: CurrentDirection?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("English")
        englishAdapter.toJson(writer, value.english)
        writer.name("Degrees")
        degreesAdapter.toJson(writer, value.degrees)
        writer.name("Localized")
        englishAdapter.toJson(writer, value.localized)
        writer.endObject()
    }
}
