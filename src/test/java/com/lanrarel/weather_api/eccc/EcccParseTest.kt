/*
 * Reads ECCC responses with JsonUtils.moshi and checks fields at each level. The first test walks
 * a LocationResponse down to its single item, covering nested objects, keys absent from the JSON
 * and an explicit null alert. The second reads Metric's three keys, compared positionally as low,
 * high and text.
 */
package com.lanrarel.weather_api.eccc

import com.lanrarel.shared_resources.utils.JsonUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test

class EcccParseTest {
    @Test
    fun locationResponseUsesHandWrittenAndReflectiveAdapters() {
        val json = """{"LocationResponse":[{"displayName":"Ottawa","lastUpdated":1700000000000,
            "observation":{"condition":"Cloudy","humidity":"81","temperature":{"metric":"3",
            "imperial":"37"},"windSpeed":{"metric":"15","imperial":"9"}},"dailyFcst":{"daily":[]},
            "alert":null}]}"""
        // single() also asserts that the array holds exactly one item.
        val item = JsonUtils.moshi.adapter(LocationResponse::class.java).fromJson(json)!!
            .locationResponse!!.single()
        assertEquals("Ottawa", item.displayName)
        // 1700000000000 is beyond Int range, so the value must come through as a Long.
        assertEquals(1700000000000L, item.lastUpdated)
        // Observation, Temperature, ItemValue and DailyFcst have no hand-written adapter.
        val observation = item.observation!!
        assertEquals("Cloudy", observation.condition)
        assertEquals(Temperature(metric = "3", imperial = "37"), observation.temperature)
        assertEquals("9", observation.windSpeed?.imperial)
        assertNotNull(item.dailyFcst)
        // hourlyFcst is absent from the JSON and stays null, while the empty dailyFcst object
        // still yields an instance.
        assertNull(item.hourlyFcst)
        assertNull(item.alert)
    }

    @Test
    fun metricReadsAllThreeKeys() {
        val metric = JsonUtils.moshi.adapter(Metric::class.java)
            .fromJson("""{"lowTemp":-6,"highTemp":4,"text":"Low minus 6."}""")
        assertEquals(Metric(-6, 4, "Low minus 6."), metric)
    }
}
