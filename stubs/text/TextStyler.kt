// Stands in for an unidentified library interface that SharedHelper and IslamicCalendar implement; the code calls none of its members.
package text

interface TextStyler
