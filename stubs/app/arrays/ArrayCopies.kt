// Stands in for Okio's array copy helper (internal to Okio): a copy of a range of bytes.
package app.arrays

object ArrayCopies {
    @JvmStatic
    fun copyRange(from: Int, to: Int, bytes: ByteArray): ByteArray = bytes.copyOfRange(from, to)
}
