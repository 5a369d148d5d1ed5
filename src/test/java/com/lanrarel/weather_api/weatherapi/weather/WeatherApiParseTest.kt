/*
 * Parses a WeatherAPI forecast response through JsonUtils.moshi. It checks that snake_case keys
 * such as tz_id and date_epoch reach the model fields, that absent current and alerts stay null,
 * and that the single forecastday keeps both hour entries. The expected Location is built
 * positionally as name, latitude, longitude and time zone id.
 */
package com.lanrarel.weather_api.weatherapi.weather

import com.lanrarel.shared_resources.utils.JsonUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test

class WeatherApiParseTest {
    @Test
    fun forecastResponseReachesForecastdayItems() {
        val json = """{"location":{"name":"Paris","lat":48.87,"lon":2.33,"tz_id":"Europe/Paris",
            "country":"France"},"forecast":{"forecastday":[{"date":"2024-05-01",
            "date_epoch":1714521600,"day":{"maxtemp_c":19.2},"astro":{"sunrise":"06:38 AM"},
            "hour":[{"time_epoch":1714514400},{"time_epoch":1714518000}]}]}}"""
        val response = JsonUtils.moshi.adapter(ForecastResponse::class.java).fromJson(json)!!
        assertEquals(Location("Paris", 48.87, 2.33, "Europe/Paris"), response.location)
        assertNull(response.current)
        assertNull(response.alerts)
        val day = response.forecast!!.forecastday!!.single()
        assertEquals("2024-05-01", day.date)
        assertEquals(1714521600, day.dateEpoch)
        // Only the entry count is checked; each hour item holds just time_epoch.
        assertEquals(2, day.hour!!.size)
        assertNotNull(day.astro)
        assertNotNull(day.day)
    }
}
