// Stands in for datatransport's EventInternal and its builder: an event as it is stored for sending.
package runtime

class EventBuilder {
    var metadata: MutableMap<String, String>? = null
    var eventMillis: Long = 0
    var uptimeMillis: Long = 0
    var transportName: String? = null
    var encodedPayload: EncodedPayload? = null
    var code: Int? = null
    var productId: Int? = null

    /** Checks the required properties, as the real builder does, and returns the event. */
    fun build(): EventBuilder {
        // Unset times pass as 0; datatransport rejects them.
        checkNotNull(transportName) { "Missing required properties: transportName" }
        checkNotNull(encodedPayload) { "Missing required properties: encodedPayload" }
        checkNotNull(metadata) { "Missing required properties: autoMetadata" }
        return this
    }
}
