// Names ICU4J's IslamicCalendar.Algorithm (hijri.HijriCalendar) as the code does.
package chrono

interface HijriMonthCalc : hijri.HijriCalendar
