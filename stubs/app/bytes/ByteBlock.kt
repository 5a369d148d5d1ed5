// Stands in for Okio's ByteString under the name the code uses (its constructor and utf8 cache are internal to Okio): immutable bytes with their cached UTF-8 text.
package app.bytes

class ByteBlock(@JvmField val data: ByteArray) {
    @JvmField
    var utf8: String? = null
}
