/*
 * Checks that the Moshi adapter for TimeframesItem maps the reply's snake_case keys to typed
 * properties and writes them back. The first test reads JSON numbers as Int or Float, keeps a
 * quoted precipitation chance as a String, and leaves absent or JSON-null keys null. The second
 * test writes an item with only two properties set and then reads the output back.
 */
package com.lanrarel.weather_api.weatherunlocked

import com.lanrarel.shared_resources.utils.JsonUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class WeatherUnlockedParseTest {
    private val adapter = JsonUtils.moshi.adapter(TimeframesItem::class.java)

    @Test
    fun timeframeReadsTypedFieldsAndNulls() {
        val item = adapter.fromJson("""{"date":"01/05/2024","time":600,"utctime":400,
            "temp_c":12.5,"prob_precip_pct":"20","wx_code":3,"wx_desc":"Overcast",
            "windspd_kmh":null,"cloudtotal_pct":100}""")!!
        assertEquals(600, item.time)
        assertEquals(400, item.utcTime)
        assertEquals(12.5f, item.tempC)
        assertEquals("20", item.probPrecipPct)
        assertEquals(100f, item.cloudTotalPct)
        assertEquals(3, item.wxCode)
        assertNull(item.windSpdKmh)
        assertNull(item.feelsLikeC)
    }

    @Test
    fun timeframeWithNullFieldsWritesAndReadsBack() {
        val written = adapter.toJson(TimeframesItem().apply { tempC = -1.5f; wxCode = 71 })
        // The adapter leaves null properties out of the output instead of writing them as null, so
        // only temp_c and wx_code appear, in this order.
        assertEquals("""{"temp_c":-1.5,"wx_code":71}""", written)
        val read = adapter.fromJson(written)!!
        assertEquals(-1.5f, read.tempC)
        assertEquals(71, read.wxCode)
        assertNull(read.time)
    }
}
