/*
 * Turns a JSON object into a LocationResponseItem and back, reading up to seven known keys with
 * one nested adapter per value type and skipping any other key. fromJson records in a bit mask
 * which keys appeared. When all seven appeared it calls the plain constructor; otherwise it calls
 * a constructor found by reflection that also takes the mask, so the parameters that were not seen
 * fall back to their defaults. That constructor is looked up once and cached in constructorRef.
 * toJson writes all seven names in a fixed order and refuses a null item.
 */
package com.lanrarel.weather_api.eccc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LocationResponseItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LocationResponseItem>() {
    /**
     * Key order here fixes the indexes that selectName returns, from displayName at 0 to alert at
     * 6, and these must match the branches and bit values in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("displayName", "observation",
            "dailyFcst", "hourlyFcst", "riseSet", "lastUpdated", "alert")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "displayName")

    private val observationAdapter: JsonAdapter<Observation?> =
            moshi.adapter<Observation?>(Observation::class.java, emptySet(), "observation")

    private val dailyFcstAdapter: JsonAdapter<DailyFcst?> = moshi.adapter<DailyFcst?>(DailyFcst::class.java,
            emptySet(), "dailyFcst")

    private val hourlyFcstAdapter: JsonAdapter<HourlyFcst?> =
            moshi.adapter<HourlyFcst?>(HourlyFcst::class.java, emptySet(), "hourlyFcst")

    private val riseSetAdapter: JsonAdapter<RiseSet?> = moshi.adapter<RiseSet?>(RiseSet::class.java,
            emptySet(), "riseSet")

    /**
     * Boxed Long, so a JSON null for lastUpdated reads as null instead of failing on a primitive.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
            emptySet(), "lastUpdated")

    private val alertAdapter: JsonAdapter<Alert?> = moshi.adapter<Alert?>(Alert::class.java,
            emptySet(), "alert")

    /**
     * Filled on the first object that lacks some key and reused after that; volatile so other
     * threads see the stored value, while concurrent first calls merely look it up more than once.
     */
    @Volatile
    private var constructorRef: Constructor<LocationResponseItem>? =
            null
    override fun fromJson(reader: JsonReader): LocationResponseItem {
        var displayName: String? = null
        var observation: Observation? = null
        var dailyFcst: DailyFcst? = null
        var hourlyFcst: HourlyFcst? = null
        var riseSet: RiseSet? = null
        var lastUpdated: Long? = null
        var alert: Alert? = null
        // Starts with every bit set; bit n is cleared when the key with index n is read, even if
        // its value is JSON null, so an explicit null stays distinct from an absent key.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    displayName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    observation = observationAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    dailyFcst = dailyFcstAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    hourlyFcst = hourlyFcstAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    riseSet = riseSetAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    lastUpdated = longAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    alert = alertAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 is all ones except the low seven bits, meaning every key was seen. Example:
        // with only displayName and lastUpdated present, -1 and not 1 and not 32 gives 0xffffffde,
        // so the else branch runs.
        return if (mask0 == 0xffffff80.toInt()) {
            LocationResponseItem(displayName, observation, dailyFcst, hourlyFcst, riseSet, lastUpdated,
                    alert)
        } else {
            var constructorRef = constructorRef
            if (constructorRef == null) {
                constructorRef = LocationResponseItem::class.java.getDeclaredConstructor(
                        String::class.java, Observation::class.java, DailyFcst::class.java,
                        HourlyFcst::class.java, RiseSet::class.java, Long::class.javaObjectType,
                        Alert::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
            }
            // The trailing null fills the marker parameter; each parameter whose bit in mask0 is
            // still set takes its declared default instead of the value passed.
            constructorRef!!.newInstance(displayName, observation, dailyFcst, hourlyFcst, riseSet,
                    lastUpdated, alert, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: LocationResponseItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written even for null values; whether a null pair reaches the output depends
        // on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("displayName")
        stringAdapter.toJson(writer, value_.displayName)
        writer.name("observation")
        observationAdapter.toJson(writer, value_.observation)
        writer.name("dailyFcst")
        dailyFcstAdapter.toJson(writer, value_.dailyFcst)
        writer.name("hourlyFcst")
        hourlyFcstAdapter.toJson(writer, value_.hourlyFcst)
        writer.name("riseSet")
        riseSetAdapter.toJson(writer, value_.riseSet)
        writer.name("lastUpdated")
        longAdapter.toJson(writer, value_.lastUpdated)
        writer.name("alert")
        alertAdapter.toJson(writer, value_.alert)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LocationResponseItem)"
    }
}
