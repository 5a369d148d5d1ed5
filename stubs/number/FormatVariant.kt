// Stands in for ICU's Modifier.Signum: the sign forms a modifier has, and how many there are.
package number

enum class FormatVariant {
    NEG, NEG_ZERO, POS_ZERO, POS;

    companion object {
        @JvmField
        val count = entries.size
    }
}
