/*
 * Reads and writes Rain as a JSON object with "UnitType", "Value" and "Unit", using boxed Int,
 * boxed Float and String adapters so each field may be null. fromJson clears one mask bit per key
 * it finds and ignores other keys. With all three present it calls the constructor directly;
 * otherwise a cached reflective constructor receives the mask and defaults the missing fields.
 * toJson writes all three keys in that fixed order.
 */
package com.lanrarel.weather_api.accuweather.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RainJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Rain>() {
    private val options: JsonReader.Options = JsonReader.Options.of("UnitType", "Value", "Unit")

    /**
     * javaObjectType gives the boxed Integer, matching the nullable Int parameter.
     */
    private val unitTypeAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "unitType")

    private val valueAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
        emptySet(), "value")

    private val unitAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "unit")

    @Volatile
    private var constructor: Constructor<Rain>? = null

    override fun fromJson(reader: JsonReader): Rain {
        var unitType: Int? = null
        var value: Float? = null
        var unit: String? = null
        // Bits 1, 2 and 4 stand for unitType, value and unit.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    unitType = unitTypeAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    value = valueAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    unit = unitAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 1, 2 and 4 cleared is -8. If "Unit" is missing the mask stops at -4, bit 4
        // stays set, and unit defaults to null.
        if (mask == -8) {
            return Rain(unitType, value, unit)
        } else {
            // The parameter types must match Rain's constructor exactly, with the Int mask and
            // marker appended, or the lookup throws.
            val localConstructor = this.constructor
                ?: Rain::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    Float::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructor = it }
            return localConstructor.newInstance(unitType, value, unit, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Rain?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("UnitType")
        unitTypeAdapter.toJson(writer, value.unitType)
        writer.name("Value")
        valueAdapter.toJson(writer, value.value)
        writer.name("Unit")
        unitAdapter.toJson(writer, value.unit)
        writer.endObject()
    }

    /**
     * 26 is 21 for the prefix, plus 4 for "Rain", plus 1 for ")".
     */
    override fun toString(): String = StringBuilder(26).append("GeneratedJsonAdapter(").append("Rain").append(')').toString()
}
