// Stands in for an unidentified library's sink of keyed values.
package pairs

fun interface KeyedValueSink {
    fun put(key: Any?, value: Any?)
}
