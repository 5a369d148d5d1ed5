// Stands in for Firebase Performance's Trace (not served): a named span timed by its clock from start to stop, handed to the transport when it stops; the fields compiled code reads keep their names (d name, z start, A end, e counters, w subtraces, i sessions).
package com.google.firebase.perf.metrics

import com.google.firebase.perf.application.AppStateMonitor
import com.google.firebase.perf.session.gauges.GaugeManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.util.Timer
import counters.TraceCounter
import sessions.Session
import timing.TimeSource

class Trace private constructor(@JvmField val d: String, private val transport: TransportManager?, private val clock: TimeSource?,
    @JvmField val z: Timer?, @JvmField val A: Timer?) {
    constructor(name: String, transport: TransportManager, clock: TimeSource, appStateMonitor: AppStateMonitor,
        gaugeManager: GaugeManager) : this(name, transport, clock, null, null)

    constructor(d: String, z: Timer, A: Timer) : this(d, null, null, z, A)

    val name get() = d

    @JvmField
    val e: Map<String, TraceCounter> = LinkedHashMap()

    @JvmField
    val w: List<Trace> = ArrayList()

    @JvmField
    val i: List<Session?> = ArrayList()

    val attributes: Map<String, String> = LinkedHashMap()

    var startMicros = -1L
        private set
    var endMicros = -1L
        private set

    fun start() {
        startMicros = clock!!.micros()
    }

    fun stop() {
        if (startMicros < 0 || endMicros >= 0) return
        endMicros = clock!!.micros()
        transport!!.log(this)
    }
}
