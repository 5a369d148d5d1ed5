// Stands in for ICU's CompactDataSink: fills the compact patterns from resource data ("1000" -> magnitude 3).
package number

import com.ibm.icu.impl.UResource
import localedata.PluralCategory

/**
 * Unlike ICU's sink, this records no multiplier per magnitude and takes its patterns through data,
 * ignoring kind.
 */
class CompactDataSink(kind: Int) : UResource.Sink() {
    var data: CompactPatterns? = null

    override fun put(key: UResource.Key, value: UResource.Value, noFallback: Boolean) {
        val data = data!!
        val powers = value.table
        for (i in 0 until powers.size) {
            powers.getKeyAndValue(i, key, value)
            val magnitude = key.length - 1
            if (magnitude >= CompactPatterns.MAX_DIGITS) continue
            val forms = value.table
            for (j in 0 until forms.size) {
                forms.getKeyAndValue(j, key, value)
                val plural = PluralCategory.fromName(key.toString()) ?: continue
                val index = CompactPatterns.indexOf(magnitude, plural)
                if (data.patterns[index] != null) continue
                val pattern = value.string
                data.patterns[index] = if (pattern == "0") "<USE FALLBACK>" else pattern
                data.empty = false
                if (magnitude > data.largestMagnitude) data.largestMagnitude = magnitude
            }
        }
    }
}
