/*
 * Converts between JSON objects and ForecastResponse with Moshi, handing each of the four keys to
 * a nested adapter built once from the Moshi instance passed in. fromJson records in a bit mask
 * which keys appeared. When all four did, it calls the plain constructor; otherwise it calls a
 * reflected default-arguments constructor. toJson always writes all four keys in one fixed order.
 */
package com.lanrarel.weather_api.weatherapi.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ForecastResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ForecastResponse>() {

    @Volatile
    private var constructor: Constructor<ForecastResponse>? = null

    /**
     * selectName returns a key's index in this list, and that index is also the mask bit fromJson
     * clears. The order must match the when branches and the mask constants.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "alerts",
        "current",
        "location",
        "forecast"
    )

    private val alertsAdapter: JsonAdapter<Alerts?> =
        moshi.adapter(Alerts::class.java, emptySet(), "alerts")
    private val currentAdapter: JsonAdapter<Current?> =
        moshi.adapter(Current::class.java, emptySet(), "current")
    private val locationAdapter: JsonAdapter<Location?> =
        moshi.adapter(Location::class.java, emptySet(), "location")
    private val forecastAdapter: JsonAdapter<Forecast?> =
        moshi.adapter(Forecast::class.java, emptySet(), "forecast")

    override fun fromJson(reader: JsonReader): ForecastResponse {
        var alerts: Alerts? = null
        var current: Current? = null
        var location: Location? = null
        var forecast: Forecast? = null

        // Starts with every bit set. Bits 0 to 3 are cleared as alerts, current, location and
        // forecast are read, even when the value read is an explicit null.
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    alerts = alertsAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    current = currentAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    location = locationAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    forecast = forecastAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Keys not in options are dropped together with their values, however deeply
                    // nested.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, if only current and forecast are present, the mask is 0xfffffff5, so this
        // check fails. The still-set bits 0 and 2 then tell the constructor to use the defaults
        // for alerts and location.
        return if (mask == 0xfffffff0.toInt()) {
            ForecastResponse(
                alerts = alerts,
                current = current,
                location = location,
                forecast = forecast
            )
        } else {
            val localConstructor: Constructor<ForecastResponse> = this.constructor
                ?: ForecastResponse::class.java.getDeclaredConstructor(
                    Alerts::class.java,
                    Current::class.java,
                    Location::class.java,
                    Forecast::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructor = it }
            localConstructor.newInstance(alerts, current, location, forecast, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ForecastResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("alerts")
        this.alertsAdapter.toJson(writer, value_.alerts)
        writer.name("current")
        this.currentAdapter.toJson(writer, value_.current)
        writer.name("location")
        this.locationAdapter.toJson(writer, value_.location)
        writer.name("forecast")
        this.forecastAdapter.toJson(writer, value_.forecast)
        writer.endObject()
    }

    /**
     * The capacity of 38 is exactly the 21 + 16 + 1 characters of the result.
     */
    override fun toString(): String =
        buildString(38) { append("GeneratedJsonAdapter(").append("ForecastResponse").append(')') }
}
