// Stands in for Firebase Performance's Trace (not served) under the names compiled code gives its fields: d name, z start, A end, e counters, w subtraces, i sessions.
package com.google.firebase.perf.metrics

import com.google.firebase.perf.util.Timer
import counters.TraceCounter
import sessions.Session

class Trace(@JvmField val d: String, @JvmField val z: Timer, @JvmField val A: Timer) {
    @JvmField
    val e: Map<String, TraceCounter> = LinkedHashMap()

    @JvmField
    val w: List<Trace> = ArrayList()

    @JvmField
    val i: List<Session?> = ArrayList()

    val attributes: Map<String, String> = LinkedHashMap()
}
