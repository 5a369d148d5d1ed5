// Stands in for Firebase Sessions' SessionEvents: b is its JSON encoder, q writes an event.
package h5

import org.json.JSONObject

object SessionEvents {
    @JvmField
    val b = Encoder()

    class Encoder {
        fun q(event: SessionEvent): String =
            JSONObject().put("event_type", event.eventType).put("session_data", JSONObject(event.sessionData)).toString()
    }
}
