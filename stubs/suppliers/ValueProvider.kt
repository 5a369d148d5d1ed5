// Stands in for an unidentified library interface under the name the code uses: a value and a header check.
package suppliers

interface ValueProvider {
    fun onValue(value: Any?)

    fun matchesHeader(header: ByteArray): Boolean
}
