package datetime

import android.text.format.DateFormat
import java.time.format.DateTimeFormatter
import locale.LocaleUtils

/** Date and time formats in the app's language. */
object DateTimeUtils {
    /**
     * Month and weekday names come out in the app's language, not the system's.
     */
    @JvmStatic
    fun ofPattern(pattern: String): DateTimeFormatter = DateTimeFormatter.ofPattern(pattern, LocaleUtils.getLocale())

    /** The language's own pattern for the fields a skeleton such as "eeeHm" names. */
    @JvmStatic
    fun getBestPattern(skeleton: String): String = DateFormat.getBestDateTimePattern(LocaleUtils.getLocale(), skeleton)
}
