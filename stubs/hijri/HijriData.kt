// Stands in for ICU4J's IslamicCalendar tables (private there): the civil algorithm (SharedHelper) and, read from ICU4J
// itself, Umm al-Qura's year-start corrections and month-length bits for the years 1300 to 1600.
package hijri

import app.util.helpers.SharedHelper
import com.ibm.icu.util.IslamicCalendar

object HijriData {
    @JvmField
    val FALLBACK: HijriCalendar = SharedHelper(2)

    @JvmField
    val YEAR_OFFSETS = icuTable("UMALQURA_YEAR_START_ESTIMATE_FIX") as ByteArray

    @JvmField
    val MONTH_LENGTHS = icuTable("UMALQURA_MONTHLENGTH") as IntArray

    private fun icuTable(name: String): Any =
        IslamicCalendar::class.java.getDeclaredField(name).apply { isAccessible = true }.get(null)
}
