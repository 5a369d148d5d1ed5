/*
 * Maps a JSON object holding a single list under the key LocationResponse to a LocationResponse,
 * and writes it back under that same key. fromJson skips any other key and tracks with a one-bit
 * mask whether the list key appeared. It then picks the plain constructor or a cached constructor
 * that applies defaults.
 */
package com.lanrarel.weather_api.eccc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LocationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LocationResponse>() {
    /**
     * The JSON key starts with a capital L while the property is locationResponse, so the name
     * written in toJson must keep this spelling.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("LocationResponse")
    /**
     * Reads and writes a mutable list, with each element handled by whatever adapter Moshi
     * supplies for LocationResponseItem.
     */
    private val locationResponseItemListAdapter: JsonAdapter<MutableList<LocationResponseItem>> =
            moshi.adapter<MutableList<LocationResponseItem>>(Types.newParameterizedType(MutableList::class.java,
            LocationResponseItem::class.java), emptySet(), "locationResponse")

    @Volatile
    private var constructorRef: Constructor<LocationResponse>? =
            null
    override fun fromJson(reader: JsonReader): LocationResponse {
        var locationResponse: MutableList<LocationResponseItem>? = null
        var mask0 = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    locationResponse = locationResponseItemListAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 1.inv() is -2, the mask after the key was read. If the key never appeared, the mask
        // stays -1 and the reflective constructor gets that mask, so locationResponse takes its
        // default.
        return if (mask0 == 1.inv()) {
            LocationResponse(locationResponse)
        } else {
            var constructorRef = constructorRef
            if (constructorRef == null) {
                constructorRef = LocationResponse::class.java.getDeclaredConstructor(
                        MutableList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
            }
            constructorRef!!.newInstance(locationResponse, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: LocationResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("LocationResponse")
        locationResponseItemListAdapter.toJson(writer, value_.locationResponse)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LocationResponse)"
    }
}
