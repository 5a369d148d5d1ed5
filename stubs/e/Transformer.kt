// Stands in for a Function/Transformer interface of the Firebase libraries under the name the code uses: apply maps a value.
package e

interface Transformer {
    fun apply(value: Any?): Any?
}
