// Stands in for R8's helper for enums compiled to ints (value = ordinal + 1; 0 is null).
package enums

object IntEnums {
    @JvmStatic
    fun ordinal(value: Int): Int {
        if (value == 0) throw NullPointerException()
        return value - 1
    }
}
