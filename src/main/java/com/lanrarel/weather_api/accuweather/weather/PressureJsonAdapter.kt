/*
 * Reads and writes a Pressure as a JSON object with "Metric" and "Imperial" keys, handing each
 * nested value to an adapter Moshi supplies. fromJson records the keys it sees in a bitmask. When
 * both keys appear it calls the plain constructor; otherwise it uses a cached reflective
 * constructor that fills absent fields with defaults.
 */
package com.lanrarel.weather_api.accuweather.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PressureJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Pressure>() {
    /**
     * The indices follow this order, so branch 0 in fromJson is "Metric" and branch 1 is
     * "Imperial"; reordering one means reordering the other.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Metric", "Imperial")

    private val metricAdapter: JsonAdapter<Metric> = moshi.adapter(Metric::class.java, emptySet(),
        "metric")

    private val imperialAdapter: JsonAdapter<Imperial> = moshi.adapter(Imperial::class.java,
        emptySet(), "imperial")

    /**
     * Found once by reflection and then reused; volatile so other threads see the stored value.
     */
    @Volatile
    private var constructor: Constructor<Pressure>? = null

    override fun fromJson(reader: JsonReader): Pressure {
        var metric: Metric? = null
        var imperial: Imperial? = null
        // All bits start set, and each key read clears its bit, so bits still set mark parameters
        // that take defaults. A repeated key overwrites the value and clears the same bit again.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    metric = metricAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    imperial = imperialAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // are skipped to ignore unknown keys.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With both keys read, -1 with bits 1 and 2 cleared is -4. If only "Metric" is seen the
        // mask is -2, so the else branch runs and imperial falls back to its default.
        if (mask == -4) {
            return Pressure(metric, imperial)
        } else {
            val localConstructor = this.constructor
                ?: Pressure::class.java.getDeclaredConstructor(Metric::class.java,
                    Imperial::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructor = it }
            return localConstructor.newInstance(metric, imperial, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Pressure?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Metric")
        metricAdapter.toJson(writer, value.metric)
        writer.name("Imperial")
        imperialAdapter.toJson(writer, value.imperial)
        writer.endObject()
    }

    /**
     * Capacity 30 is 21 characters of "GeneratedJsonAdapter(", 8 of "Pressure" and 1 for ")".
     */
    override fun toString(): String = StringBuilder(30).append("GeneratedJsonAdapter(").append("Pressure").append(')').toString()
}
