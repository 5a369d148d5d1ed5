// Stands in for datatransport's Transformer under the name CallbackAdapter uses: turns a value into its payload.
package transport

interface PayloadTransformer {
    fun apply(o: Any?): Any?
}
