// Stands in for Firebase Performance's TraceMetric proto and its builder (not served): a trace's name, times, counters, subtraces, attributes and sessions.
package perfproto

/**
 * Unlike protobuf-lite, copyOnWrite does nothing, so buildTrace returns the builder's own
 * instance, and later setter calls change that built trace.
 */
class TraceProto {
    var name: String? = null
    var startTime = 0L
    var duration = 0L
    val counters = LinkedHashMap<String, Long>()
    val subtraces = ArrayList<TraceProto>()
    val customAttributes = LinkedHashMap<String, String>()
    val sessions = ArrayList<Any?>()

    class Builder {
        @JvmField
        var instance: Any? = TraceProto()
        private val proto get() = instance as TraceProto

        fun setName(name: String) = apply { proto.name = name }
        fun setStartTime(micros: Long) = apply { proto.startTime = micros }
        fun setDuration(micros: Long) = apply { proto.duration = micros }
        fun putCounter(name: String, count: Long) = apply { proto.counters[name] = count }
        fun addSubtrace(trace: TraceProto) = apply { proto.subtraces.add(trace) }
        fun copyOnWrite() {}
        fun buildTrace(): Any? = instance
    }

    companion object {
        fun newBuilder() = Builder()
        fun customAttributesMap(proto: TraceProto): MutableMap<String, String> = proto.customAttributes
        fun addAllSessions(proto: TraceProto, sessions: List<Any?>) = proto.sessions.addAll(sessions)
    }
}
