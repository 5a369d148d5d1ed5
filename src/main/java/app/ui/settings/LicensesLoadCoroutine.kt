/*
 * Loads the bundled credits/licenses.html asset as one string for OSSCreditsPreference, turning
 * each newline into <br/> so line breaks show when the text is rendered as HTML.
 */
package app.ui.settings

import com.lanrarel.simpleweather.preferences.OSSCreditsPreference

import java.io.InputStreamReader

import kotlinx.coroutines.CoroutineScope

class LicensesLoadCoroutine(val preference: OSSCreditsPreference) : suspend (CoroutineScope) -> String {
    override suspend fun invoke(scope: CoroutineScope): String {
        val sb = StringBuilder()
        InputStreamReader(preference.context.assets.open("credits/licenses.html")).use { licenses ->
            // Read characters from the licenses file
            var next_val: Int
            while ((licenses.read().also { next_val = it }) != -1) {
                val chr = next_val.toChar()

                // For example, a newline between a and b gives a<br/>b; every other character,
                // carriage returns included, is copied unchanged.
                if (chr == '\n') {
                    sb.append("<br/>")
                } else {
                    sb.append(chr)
                }
            }
        }

        return sb.toString()
    }
}
