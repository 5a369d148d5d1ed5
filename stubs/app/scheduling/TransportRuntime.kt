// Stands in for Google datatransport's TransportRuntime (not served; nothing is sent from here): its uploader records each upload asked for.
package app.scheduling

class TransportRuntime private constructor() {
    @JvmField
    val uploader = Uploader()

    class Uploader {
        val requested = ArrayList<TransportContext>()

        fun upload(context: TransportContext, attempt: Int) {
            synchronized(requested) { requested.add(context) }
        }
    }

    companion object {
        private val instance = TransportRuntime()

        @JvmStatic
        fun getInstance() = instance
    }
}
