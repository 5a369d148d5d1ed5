// Stands in for ICU4J's IslamicCalendar.Algorithm (private there): an Islamic calendar's arithmetic, on day numbers counted
// from the Julian day. SharedHelper and IslamicCalendar name its members two ways; each name hands over to the other.
package hijri

import java.util.function.IntConsumer

interface HijriCalendar {
    /** ICU's calculation type, counted from 1: 2 civil, 3 Umm al-Qura. */
    fun getTypeCode(): Int

    /**
     * Each paired name calls the other, so overriding neither recurses until the stack overflows.
     */
    fun getEpochOffset(): Long = getIslamicEpoch()

    fun getIslamicEpoch(): Long = getEpochOffset()

    fun getYearLength(year: Int): Int

    fun getYearStart(year: Int): Long = getMonthStart(year, 0)

    /** Days from the epoch to the first day of the month (0-based; months past 11 carry into later years). */
    fun getMonthStart(year: Int, month: Int): Long = getDaysBeforeMonth(year, month)

    fun getDaysBeforeMonth(year: Int, month: Int): Long = getMonthStart(year, month)

    fun getMonthLength(year: Int, month: Int): Int = getDaysInMonth(year, month)

    fun getDaysInMonth(year: Int, month: Int): Int = getMonthLength(year, month)

    /** Gives a Julian day's year, month (0-based), day of month and day of year. */
    fun fromEpochDay(days: Long, julianDays: Long, year: IntConsumer, month: IntConsumer, day: IntConsumer, dayOfYear: IntConsumer): Unit =
        toHijriDate(days, julianDays, year, month, day, dayOfYear)

    fun toHijriDate(days: Long, julianDays: Long, year: IntConsumer, month: IntConsumer, day: IntConsumer, dayOfYear: IntConsumer): Unit =
        fromEpochDay(days, julianDays, year, month, day, dayOfYear)
}
