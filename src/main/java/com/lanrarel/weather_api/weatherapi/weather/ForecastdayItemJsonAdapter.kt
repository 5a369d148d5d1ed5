/*
 * Reads and writes ForecastdayItem JSON through Moshi with five keys: date, astro, date_epoch,
 * hour and day. Each key maps to an index in options, a nested adapter and a mask bit. fromJson
 * picks the direct constructor or a cached, reflected default-arguments constructor, depending on
 * which bits remain set.
 */
package com.lanrarel.weather_api.weatherapi.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ForecastdayItemJsonAdapter(moshi: Moshi) : JsonAdapter<ForecastdayItem>() {

    @Volatile
    private var constructor: Constructor<ForecastdayItem>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "date",
        "astro",
        "date_epoch",
        "hour",
        "day"
    )

    private val dateAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "date")
    private val astroAdapter: JsonAdapter<Astro?> =
        moshi.adapter(Astro::class.java, emptySet(), "astro")
    /**
     * Uses the boxed Integer type so that a missing value or a JSON null stays null. The third
     * argument is the Kotlin property name, not the date_epoch key.
     */
    private val dateEpochAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "dateEpoch")
    /**
     * The parameterized List<HourItem> type makes each array element decode as HourItem. The
     * constructor lookup below can only name the raw List class.
     */
    private val hourAdapter: JsonAdapter<List<HourItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, HourItem::class.java),
            emptySet(), "hour")
    private val dayAdapter: JsonAdapter<Day?> =
        moshi.adapter(Day::class.java, emptySet(), "day")

    override fun fromJson(reader: JsonReader): ForecastdayItem {
        var date: String? = null
        var astro: Astro? = null
        var dateEpoch: Int? = null
        var hour: List<HourItem>? = null
        var day: Day? = null

        // Bits 0 to 4 follow the options order, so reading all five keys leaves 0xffffffe0.
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    date = dateAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    astro = astroAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    dateEpoch = dateEpochAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    hour = hourAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    day = dayAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, a day object with only date and hour clears bits 0 and 3, leaving
        // 0xfffffff6. Astro, dateEpoch and day then get their null defaults through the reflected
        // constructor. A duplicate key overwrites the earlier value and clears the same bit again.
        return if (mask == 0xffffffe0.toInt()) {
            ForecastdayItem(
                date = date,
                astro = astro,
                dateEpoch = dateEpoch,
                hour = hour,
                day = day
            )
        } else {
            // These parameter types must match the Kotlin default-arguments constructor exactly:
            // the five properties, then the Int mask, then the marker type. A mismatch throws
            // NoSuchMethodException on first use.
            val localConstructor: Constructor<ForecastdayItem> = this.constructor
                ?: ForecastdayItem::class.java.getDeclaredConstructor(
                    String::class.java,
                    Astro::class.java,
                    Int::class.javaObjectType,
                    List::class.java,
                    Day::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructor = it }
            localConstructor.newInstance(date, astro, dateEpoch, hour, day, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ForecastdayItem?) {
        // Throws on null instead of writing a JSON null; callers who need null output wrap the
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date")
        this.dateAdapter.toJson(writer, value_.date)
        writer.name("astro")
        this.astroAdapter.toJson(writer, value_.astro)
        writer.name("date_epoch")
        this.dateEpochAdapter.toJson(writer, value_.dateEpoch)
        writer.name("hour")
        this.hourAdapter.toJson(writer, value_.hour)
        writer.name("day")
        this.dayAdapter.toJson(writer, value_.day)
        writer.endObject()
    }

    /**
     * The capacity of 37 is exactly the 21 + 15 + 1 characters of the result.
     */
    override fun toString(): String =
        buildString(37) { append("GeneratedJsonAdapter(").append("ForecastdayItem").append(')') }
}
