// Stands in for ICU's MicroPropsGenerator (internal there) under the name the code uses.
package numbers

interface ValueTransformer {
    fun applyScaleFactor(value: NumberField): FormatResult
}
