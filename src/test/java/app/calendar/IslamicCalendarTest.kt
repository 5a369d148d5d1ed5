/*
 * Checks two HijriCalendar implementations against ICU4J's IslamicCalendar set to the matching
 * calculation type. It compares the date each gives for a set of Julian days, and the length of
 * each year and each month. The last test checks stripThemeSuffix on its own.
 */
package app.calendar

import app.util.helpers.SharedHelper
import com.ibm.icu.util.Calendar
import com.ibm.icu.util.IslamicCalendar.CalculationType
import hijri.HijriCalendar
import org.junit.Assert.assertEquals
import org.junit.Test
import com.ibm.icu.util.IslamicCalendar as IcuCalendar

/** The civil (SharedHelper) and Umm al-Qura (IslamicCalendar) arithmetic against ICU4J's own Islamic calendar. */
class IslamicCalendarTest {
    private val algorithms = listOf<Pair<CalculationType, HijriCalendar>>(
        CalculationType.ISLAMIC_CIVIL to SharedHelper(2), CalculationType.ISLAMIC_UMALQURA to IslamicCalendar(0))

    private fun icu(type: CalculationType) = IcuCalendar().apply { calculationType = type }

    /**
     * ICU months are 0-based, so the list holds the extended year, the month counted from 0, the
     * day of month and the day of year.
     */
    private fun IcuCalendar.date() = listOf(get(Calendar.EXTENDED_YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH), get(Calendar.DAY_OF_YEAR))

    /**
     * The four setters fill d in the same order as ICU's list, so the two lists compare element by
     * element. The Julian day goes in as both of the first two arguments.
     */
    private fun HijriCalendar.date(julianDay: Long) = IntArray(4).also { d ->
        fromEpochDay(julianDay, julianDay, { d[0] = it }, { d[1] = it }, { d[2] = it }, { d[3] = it })
    }.toList()

    @Test
    fun julianDaysGiveIcusDates() {
        // 1850-06-01 (before the Umm al-Qura table), 1900-01-01, 2000-03-01, 2024-03-11 (1 Ramadan 1445), 2100-12-31.
        for ((type, algorithm) in algorithms) for (julianDay in listOf(2396910L, 2415021L, 2451605L, 2460381L, 2488434L)) {
            val expected = icu(type).apply { set(Calendar.JULIAN_DAY, julianDay.toInt()) }.date()
            assertEquals("$type $julianDay", expected, algorithm.date(julianDay))
        }
        // Ramadan is the ninth month, which is month 8 when counted from 0.
        assertEquals(listOf(1445, 8, 1), IslamicCalendar(0).date(2460381L).take(3))
    }

    @Test
    fun yearAndMonthLengthsAreIcus() {
        for ((type, algorithm) in algorithms) for (year in listOf(1200, 1444, 1445, 1446)) {
            // clear() drops the current-time fields before set, so getActualMaximum sees only the
            // year given.
            val calendar = icu(type).apply { clear(); set(year, 0, 1) }
            assertEquals("$type $year", calendar.getActualMaximum(Calendar.DAY_OF_YEAR), algorithm.getYearLength(year))
            for (month in 0..11) {
                calendar.set(year, month, 1)
                assertEquals("$type $year $month", calendar.getActualMaximum(Calendar.DAY_OF_MONTH), algorithm.getMonthLength(year, month))
            }
        }
    }

    @Test
    fun metNoSymbolCodesLoseTheirThemeSuffix() {
        // A code without a suffix stays as it is, and null gives an empty string.
        assertEquals(listOf("clearsky", "fair", "partlycloudy", "rain", ""),
            listOf("clearsky_day", "fair_night", "partlycloudy_polartwilight", "rain", null).map(IslamicCalendar::stripThemeSuffix))
    }
}
