package com.lanrarel.weather_api

import com.lanrarel.shared_resources.utils.JsonUtils
import com.lanrarel.weather_api.accuweather.weather.Cooling
import com.lanrarel.weather_api.accuweather.weather.CurrentMinimum
import com.lanrarel.weather_api.eccc.LocationResponseItem
import com.lanrarel.weather_api.eccc.Metric
import com.lanrarel.weather_api.eccc.MetricJsonAdapter
import com.lanrarel.weather_api.eccc.Observation
import com.lanrarel.weather_api.weatherunlocked.TimeframesItem
import com.squareup.moshi.JsonDataException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

/**
 * No model has a non-null field, so the given adapters never report a missing key: the failures
 * they hold are values of the wrong JSON type.
 */
class AdapterErrorPathsTest {
    /**
     * Reified T lets the class reach JsonUtils.moshi, so the adapters registered there are the
     * ones tested.
     */
    private inline fun <reified T> parse(json: String): T? =
        JsonUtils.moshi.adapter(T::class.java).fromJson(json)

    @Test
    fun wrongValueTypesThrowJsonDataException() {
        // Hand-written adapters: an Int key given a fraction, a Float key given text.
        assertThrows(JsonDataException::class.java) { parse<Metric>("""{"lowTemp":3.5}""") }
        assertThrows(JsonDataException::class.java) { parse<Cooling>("""{"Value":"warm"}""") }
        // Java adapter and the reflective path: an object key given a string.
        assertThrows(JsonDataException::class.java) { parse<TimeframesItem>("""{"time":"noon"}""") }
        assertThrows(JsonDataException::class.java) {
            parse<Observation>("""{"temperature":"3"}""")
        }
    }

    @Test
    fun unknownNamesAreSkipped() {
        // The skipped value is an object holding an array, so skipping must use up the whole
        // subtree before "text".
        assertEquals(Metric(text = "x"), parse<Metric>("""{"extra":{"a":[1]},"text":"x"}"""))
        // Keys are case sensitive: "Other" matches nothing, and the nested "Metric" is never read.
        assertEquals(CurrentMinimum(), parse<CurrentMinimum>("""{"Other":[{"Metric":1}]}"""))
        assertNull(parse<TimeframesItem>("""{"wx_extra":true}""")!!.wxDesc)
    }

    @Test
    fun explicitNullsAreKeptAndNullRootsReadAsNull() {
        // An explicit null gives the same object as an absent key.
        assertEquals(LocationResponseItem(), parse<LocationResponseItem>("""{"displayName":null}"""))
        assertNull(parse<TimeframesItem>("""{"temp_c":null}""")!!.tempC)
        // A JSON null at the root reads as null rather than throwing.
        assertNull(parse<Metric>("null"))
        // Only the bare hand-written adapter refuses a null value; Moshi wraps it in nullSafe().
        assertThrows(NullPointerException::class.java) {
            MetricJsonAdapter(JsonUtils.moshi).toJson(null)
        }
    }
}
