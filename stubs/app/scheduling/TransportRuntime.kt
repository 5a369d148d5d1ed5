// Stands in for Google datatransport's TransportRuntime (not served; nothing is sent from here): its uploader uploads nothing.
package app.scheduling

import transport.TransportContexts

class TransportRuntime private constructor() {
    @JvmField
    val uploader = Uploader()

    class Uploader {
        fun upload(context: TransportContexts, attempt: Int) {
        }
    }

    companion object {
        private val instance = TransportRuntime()

        @JvmStatic
        fun getInstance() = instance
    }
}
