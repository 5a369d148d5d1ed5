/*
 * Parses AccuWeather models through the shared JsonUtils.moshi and compares the results with
 * data-class instances built by hand. The cases cover nested Metric and Imperial objects, a class
 * read without a generated adapter, and inputs that leave keys out, where the missing fields must
 * equal the constructor defaults. The comparisons pass Metric, Imperial and Maximum their
 * positional arguments as unit type, value, unit.
 */
package com.lanrarel.weather_api.accuweather.weather

import com.lanrarel.shared_resources.utils.JsonUtils
import org.junit.Assert.assertEquals
import org.junit.Test

class AccuWeatherParseTest {
    @Test
    fun pressureReadsReflectiveMetricAndImperial() {
        val pressure = JsonUtils.moshi.adapter(Pressure::class.java).fromJson(
            """{"Metric":{"Value":1012.5,"Unit":"mb","UnitType":14},
            "Imperial":{"Value":29.9,"Unit":"inHg","UnitType":12}}""")
        assertEquals(Metric(14, 1012.5f, "mb"), pressure?.metric)
        assertEquals(Imperial(12, 29.9f, "inHg"), pressure?.imperial)
    }

    @Test
    fun currentMinimumParsesWithoutGeneratedAdapter() {
        val minimum = JsonUtils.moshi.adapter(CurrentMinimum::class.java)
            .fromJson("""{"Metric":{"Value":-3.5,"Unit":"C"}}""")
        // Unit type is absent from the JSON, so it must equal the Metric default.
        assertEquals(CurrentMinimum(metric = Metric(value = -3.5f, unit = "C")), minimum)
    }

    @Test
    fun coolingAndShadeFillMissingKeysWithDefaults() {
        assertEquals(Cooling(value = 2f),
            JsonUtils.moshi.adapter(Cooling::class.java).fromJson("""{"Value":2}"""))
        val shade = JsonUtils.moshi.adapter(RealFeelTemperatureShade::class.java)
            .fromJson("""{"Maximum":{"Value":25.1,"Unit":"C","UnitType":17}}""")
        assertEquals(RealFeelTemperatureShade(maximum = Maximum(17, 25.1f, "C")), shade)
    }
}
