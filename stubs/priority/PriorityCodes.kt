// Stands in for datatransport's Priority and PriorityMapping.valueOf: the stored int of a priority.
package priority

enum class PriorityCodes {
    DEFAULT, VERY_LOW, HIGHEST;

    companion object {
        @JvmStatic
        fun fromValue(value: Int): PriorityCodes =
            values().getOrNull(value) ?: throw IllegalArgumentException("Unknown Priority for value $value")
    }
}
