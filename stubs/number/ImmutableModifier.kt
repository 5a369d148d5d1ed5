// Stands in for ICU's ImmutablePatternModifier: a pattern's modifier, ready to put on a formatted number.
package number

import util.PatternRecord

class ImmutableModifier(val patternInfo: PatternRecord?, val field: Any?) {
    fun applyToMicros(quantity: Quantity, micros: MicroProps) {
        micros.modifier = this
    }
}
