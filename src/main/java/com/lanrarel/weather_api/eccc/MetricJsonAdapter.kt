/*
 * Converts a JSON object with the keys lowTemp, highTemp and text to a Metric and back, skipping
 * any other key. fromJson clears one mask bit per key read. It uses the plain constructor when all
 * three keys appeared, and otherwise a cached constructor that takes the mask so Metric's null
 * defaults apply.
 */
package com.lanrarel.weather_api.eccc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MetricJsonAdapter(moshi: Moshi) : JsonAdapter<Metric>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
            "lowTemp", "highTemp", "text")

    /**
     * One Int adapter serves both lowTemp and highTemp; it is boxed so a JSON null reads as null.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "lowTemp")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "text")

    /**
     * Cached after the first object that is missing a key; volatile so the stored reference is
     * visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<Metric>? = null

    override fun fromJson(reader: JsonReader): Metric {
        var lowTemp: Int? = null
        var highTemp: Int? = null
        var text: String? = null
        // Every bit is set at the start; bits 1, 2 and 4 stand for lowTemp, highTemp and text.
        var mask0 = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    lowTemp = intAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    highTemp = intAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    text = stringAdapter.fromJson(reader)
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
        // 0xfffffff8 has the low three bits clear, so all keys were seen. Example:
        // {"text":"Sunny"} leaves 0xfffffffb, the else path runs, and lowTemp and highTemp become
        // null. Since every Metric default is null, both paths give null for any absent key.
        return if (mask0 == 0xfffffff8.toInt()) {
            Metric(lowTemp, highTemp, text)
        } else {
            var constructorRef = constructorRef
            if (constructorRef == null) {
                constructorRef = Metric::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                        Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
            }
            constructorRef!!.newInstance(lowTemp, highTemp, text, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Metric?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lowTemp")
        intAdapter.toJson(writer, value_.lowTemp)
        writer.name("highTemp")
        intAdapter.toJson(writer, value_.highTemp)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Metric)"
    }
}
