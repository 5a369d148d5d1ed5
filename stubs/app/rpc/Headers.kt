// Stands in for gRPC's Metadata (gRPC is not used here): the headers received, names as ISO-8859-1 bytes.
package app.rpc

class Headers(private val entries: List<Pair<String, String>>) {
    val size get() = entries.size

    fun nameAt(i: Int) = entries[i].first.toByteArray(Charsets.ISO_8859_1)

    fun get(key: HeaderKey) = entries.lastOrNull { it.first.equals(key.name, true) }?.let { key.marshaller(it.second) }

    companion object {
        @JvmField
        val ASCII_MARSHALLER: (String) -> Any? = { it }
    }
}
