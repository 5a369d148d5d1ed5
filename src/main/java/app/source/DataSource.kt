package app.source

import java.time.ZonedDateTime

/** Where RemoteSettingsContext.load reads what is stored for a date. */
fun interface DataSource {
    /**
     * time may be null, so implementations must accept a null time.
     */
    fun loadFor(time: ZonedDateTime?): Any?
}
