/*
 * Reads and writes Cooling objects as JSON with the keys "UnitType", "Value" and "Unit", handing
 * each value to a property adapter taken from the Moshi instance at construction. While reading, a
 * bit mask records which keys appeared. With all three present the plain constructor runs;
 * otherwise a reflected defaults constructor, cached after the first lookup, receives the mask so
 * that absent properties get their declared defaults.
 */
package com.lanrarel.weather_api.accuweather.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

@Suppress("ArrayInDataClass")
class CoolingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Cooling>() {
    /**
     * selectName returns the position of the matched key in this list, so this order must stay in
     * step with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "UnitType",
        "Value",
        "Unit"
    )

    private val unitTypeAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "unitType")

    private val valueAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
        emptySet(), "value")

    private val unitAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "unit")

    @Volatile
    private var constructorRef: Constructor<Cooling>? = null

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Cooling").append(')')
    }

    override fun fromJson(reader: JsonReader): Cooling {
        var unitType: Int? = null
        var value: Float? = null
        var unit: String? = null
        // All 32 bits start set, and reading a key clears that key's bit. A key holding JSON null
        // still clears it, so the constructor then gets an explicit null rather than the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    unitType = unitTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    value = valueAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    unit = unitAdapter.fromJson(reader)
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
        // Example: if only "Value" is present, mask0 ends as -1 and 2.inv(), which is 0xfffffffd.
        // Bits 0 and 2 stay set, so unitType and unit take their defaults below.
        return if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are present.
            Cooling(
                unitType = unitType,
                value = value,
                unit = unit
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("Unchecked_Cast")
            val localConstructor: Constructor<Cooling> = this.constructorRef ?:
                Cooling::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    Float::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java).also { this.constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker parameter.
            // getDeclaredConstructor throws NoSuchMethodException if Cooling has no constructor
            // with this signature.
            localConstructor.newInstance(
                unitType,
                value,
                unit,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Cooling?) {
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
}
