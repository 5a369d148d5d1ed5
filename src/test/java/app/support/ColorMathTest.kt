/*
 * Checks three text helpers: reading an app string by resource id, joining text pieces with unit
 * objects through their toString, and a contains check that lower-cases in a given locale.
 */
package app.support

import com.lanrarel.simpleweather.R
import com.lanrarel.weather_api.accuweather.weather.Imperial
import com.lanrarel.weather_api.accuweather.weather.Metric
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ColorMathTest {
    @Test
    fun readsAppStringsAndBuildsUnitText() {
        assertEquals("SimpleWeather", getAppString(R.string.app_name, "getString(...)"))
        // Metric and Imperial render through their toString, so the joined text reads like a
        // nested toString of a ceiling value.
        assertEquals(
            "Ceiling(metric=Metric(unitType=6, value=900.0, unit=m), imperial=Imperial(unitType=0, value=2953.0, unit=ft))",
            concatUnits("Ceiling(metric=", Metric(6, 900f, "m"), ", imperial=", Imperial(0, 2953f, "ft"), ")")
        )
    }

    @Test
    fun containsIgnoreCaseLowersTheNeedleInTheGivenLocale() {
        // The upper-case needle is lowered and found in the already lower-case haystack.
        assertTrue(containsIgnoreCase("TORONTO", Locale.ROOT, "query", "north toronto", false))
        // With the last flag true, "Tor" is found in "Toronto". With it false only the needle is
        // lowered, and "tor" does not occur in "Toronto" as written, so the next check fails.
        assertTrue(containsIgnoreCase("Tor", Locale.ROOT, "query", "Toronto", true))
        assertFalse(containsIgnoreCase("Tor", Locale.ROOT, "query", "Toronto", false))
        // Turkish lower-cases a dotted capital I to a plain i.
        assertTrue(containsIgnoreCase("İZMİR", Locale.forLanguageTag("tr"), "query", "izmir", false))
    }
}
