// Stands in for Firebase Performance's PerfSession (not served): sessions as their protos.
package sessions

class Session(val sessionId: String) {
    companion object {
        fun toProtos(sessions: List<Session>): Array<String>? = sessions.map { it.sessionId }.toTypedArray().takeIf { it.isNotEmpty() }
    }
}
