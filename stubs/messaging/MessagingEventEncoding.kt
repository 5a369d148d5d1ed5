// Stands in for Firebase Messaging's event proto encoder (not served): writes an event's fields as length-prefixed UTF-8.
package messaging

import java.io.DataOutputStream
import java.io.OutputStream
import messagingevents.MessagingEvent

object MessagingEventEncoding {
    class Encoder {
        fun encode(event: MessagingEvent, out: OutputStream) {
            DataOutputStream(out).run {
                writeUTF(event.messageId)
                writeUTF(event.topic.orEmpty())
                flush()
            }
        }
    }

    @JvmField
    val encoder = Encoder()
}
