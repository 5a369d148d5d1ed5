// Stands in for R8's helpers of unboxed enums (values 1..N for ordinals 0..N-1): equality and the ordinal.
package enums

object EnumOps {
    @JvmStatic
    fun equal(value: Int, other: Int) = value == other

    @JvmStatic
    fun ordinal(value: Int) = value - 1
}
