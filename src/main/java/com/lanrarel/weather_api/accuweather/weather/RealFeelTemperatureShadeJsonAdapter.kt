/*
 * Reads and writes RealFeelTemperatureShade as a JSON object with "Minimum" and "Maximum" keys,
 * passing each nested value to the adapter Moshi gives for that type. fromJson marks the keys it
 * finds in a bitmask. It builds the result through the direct constructor when both keys appear;
 * otherwise it uses a cached reflective constructor that defaults the rest. toJson always writes
 * both keys.
 */
package com.lanrarel.weather_api.accuweather.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RealFeelTemperatureShadeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RealFeelTemperatureShade>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Minimum", "Maximum")

    /**
     * Requested in a property initializer, so the nested adapter is looked up when this adapter is
     * built, not on each read.
     */
    private val minimumAdapter: JsonAdapter<Minimum> = moshi.adapter(Minimum::class.java,
        emptySet(), "minimum")

    private val maximumAdapter: JsonAdapter<Maximum> = moshi.adapter(Maximum::class.java,
        emptySet(), "maximum")

    @Volatile
    private var constructor: Constructor<RealFeelTemperatureShade>? = null

    override fun fromJson(reader: JsonReader): RealFeelTemperatureShade {
        var minimum: Minimum? = null
        var maximum: Maximum? = null
        // Bit 1 tracks minimum and bit 2 tracks maximum.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    minimum = minimumAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    maximum = maximumAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 means both bits are cleared. Only "Maximum" present leaves -3, so minimum takes its
        // default.
        if (mask == -4) {
            return RealFeelTemperatureShade(minimum, maximum)
        } else {
            // Reused after the first lookup; the types listed must match the constructor's
            // parameters plus the Int mask and marker.
            val localConstructor = this.constructor
                ?: RealFeelTemperatureShade::class.java.getDeclaredConstructor(Minimum::class.java,
                    Maximum::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructor = it }
            return localConstructor.newInstance(minimum, maximum, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: RealFeelTemperatureShade?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Minimum")
        minimumAdapter.toJson(writer, value.minimum)
        writer.name("Maximum")
        maximumAdapter.toJson(writer, value.maximum)
        writer.endObject()
    }

    /**
     * 46 is 21 for the prefix, plus 24 for "RealFeelTemperatureShade", plus 1 for ")".
     */
    override fun toString(): String =
        StringBuilder(46).append("GeneratedJsonAdapter(").append("RealFeelTemperatureShade").append(')').toString()
}
