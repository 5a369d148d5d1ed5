// Stands in for ICU's MicroPropsGenerator: works out how a quantity is formatted.
package number

fun interface QuantityProcessor {
    fun formatNumber(i1: Quantity): MicroProps
}
