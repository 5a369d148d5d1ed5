/*
 * Maps CurrentCeiling to and from a JSON object with "Metric" and "Imperial" keys, using Metric
 * and Imperial adapters resolved from Moshi when this adapter is built. fromJson tracks the keys
 * it saw in a bit mask. It uses the plain constructor when both keys appeared, and otherwise the
 * constructor that fills in defaults. toJson always writes both keys, in that order.
 */
package com.lanrarel.weather_api.accuweather.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

@Suppress("ArrayInDataClass")
class CurrentCeilingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CurrentCeiling>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Metric",
        "Imperial"
    )

    /**
     * moshi.adapter throws IllegalArgumentException when it cannot supply a Metric adapter, so
     * such a setup fails at construction rather than on the first read.
     */
    private val metricAdapter: JsonAdapter<Metric?> = moshi.adapter(Metric::class.java, emptySet(),
        "metric")

    private val imperialAdapter: JsonAdapter<Imperial?> = moshi.adapter(Imperial::class.java,
        emptySet(), "imperial")

    @Volatile
    private var constructorRef: Constructor<CurrentCeiling>? = null

    /**
     * The capacity 36 equals the length of "GeneratedJsonAdapter(CurrentCeiling)": 21 + 14 + 1.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("CurrentCeiling").append(')')
    }

    override fun fromJson(reader: JsonReader): CurrentCeiling {
        var metric: Metric? = null
        var imperial: Imperial? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    metric = metricAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    imperial = imperialAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means bits 0 and 1 are both clear. An object with only "Imperial" leaves
        // mask0 at 0xfffffffe, so metric falls back to its default, null.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are present.
            CurrentCeiling(
                metric = metric,
                imperial = imperial
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("Unchecked_Cast")
            val localConstructor: Constructor<CurrentCeiling> = this.constructorRef ?:
                CurrentCeiling::class.java.getDeclaredConstructor(Metric::class.java,
                    Imperial::class.java, Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java).also { this.constructorRef = it }
            localConstructor.newInstance(
                metric,
                imperial,
                mask0,
                null
            )
        }
    }

    /**
     * A null root is rejected here; the nullSafe() wrapper writes JSON null instead of calling
     * this method.
     */
    override fun toJson(writer: JsonWriter, value: CurrentCeiling?) {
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
}
