// Stands in for Firebase Realtime Database's DatabaseError (not served): a server status as an error code.
package reference

class WriteError(@JvmField val code: Int, private val message: String) {
    override fun toString() = "DatabaseError: $message"

    companion object {
        private val codes = mapOf("datastale" to -1, "failure" to -2, "permission_denied" to -3, "disconnected" to -4,
            "expired_token" to -6, "invalid_token" to -7, "max_retries" to -8, "overridden_by_set" to -9,
            "unavailable" to -10, "network_error" to -24, "write_canceled" to -25)

        fun fromStatus(status: String, reason: String?) =
            WriteError(codes[status.lowercase()] ?: -999, reason ?: status)
    }
}
