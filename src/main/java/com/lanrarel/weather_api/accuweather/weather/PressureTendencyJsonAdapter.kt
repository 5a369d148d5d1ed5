/*
 * Reads and writes a PressureTendency as a JSON object with "Code" and "LocalizedText", both
 * through one String adapter. fromJson marks the keys it reads in a bitmask. With both present it
 * calls the constructor directly; otherwise a reflectively found, cached constructor gives absent
 * fields their defaults. toJson always emits both keys.
 */
package com.lanrarel.weather_api.accuweather.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PressureTendencyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PressureTendency>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Code", "LocalizedText")

    /**
     * Serves both fields, since both hold nullable strings.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "code")

    @Volatile
    private var constructor: Constructor<PressureTendency>? = null

    override fun fromJson(reader: JsonReader): PressureTendency {
        var code: String? = null
        var localizedText: String? = null
        // Bit 1 is code and bit 2 is localizedText; a bit still set after the loop means that
        // parameter takes its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    localizedText = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both bits cleared yields -4. A body with only "Code" leaves -2 and takes the reflective
        // path.
        if (mask == -4) {
            return PressureTendency(code, localizedText)
        } else {
            val localConstructor = this.constructor
                ?: PressureTendency::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructor = it }
            // The final null fills the marker parameter that this constructor requires.
            return localConstructor.newInstance(code, localizedText, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: PressureTendency?) {
        if (value == null) {
            // Null is rejected here; a nullSafe wrapper is needed to write null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Code")
        stringAdapter.toJson(writer, value.code)
        writer.name("LocalizedText")
        stringAdapter.toJson(writer, value.localizedText)
        writer.endObject()
    }

    /**
     * 38 is 21 for the prefix, plus 16 for "PressureTendency", plus 1 for ")".
     */
    override fun toString(): String = StringBuilder(38).append("GeneratedJsonAdapter(").append("PressureTendency").append(')').toString()
}
