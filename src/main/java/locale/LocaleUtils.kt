package locale

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

import java.util.Locale

/** The app's own language, set apart from the system's. */
object LocaleUtils {
    /** A language tag such as "de"; an empty one follows the system. */
    @JvmStatic
    fun setLocaleCode(code: String) = AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(code))

    /**
     * The first of the app's languages; the system default when no app language is set.
     */
    @JvmStatic
    fun getLocale(): Locale = AppCompatDelegate.getApplicationLocales()[0] ?: Locale.getDefault()
}
