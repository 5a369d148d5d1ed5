// Names ICU4J's IslamicCalendar.Algorithm (hijri.HijriCalendar) as the code does.
package converters

interface HijriConverter : hijri.HijriCalendar
