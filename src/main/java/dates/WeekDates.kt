package dates

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.temporal.TemporalAdjusters

/** The days of the coming week. */
object WeekDates {
    /** The start of the next day that falls on day (today when today does), in UTC. */
    fun dateOf(day: DayOfWeek): LocalDateTime =
        LocalDate.now(ZoneOffset.UTC).with(TemporalAdjusters.nextOrSame(day)).atStartOfDay()
}
