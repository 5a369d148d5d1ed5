// Stands in for Firebase Performance's Trace (not served): a named span timed by its clock from start to stop, handed to the transport when it stops.
package com.google.firebase.perf.metrics

import com.google.firebase.perf.application.AppStateMonitor
import com.google.firebase.perf.session.gauges.GaugeManager
import com.google.firebase.perf.transport.TransportManager
import timing.TimeSource

class Trace(val name: String, private val transport: TransportManager, private val clock: TimeSource,
    appStateMonitor: AppStateMonitor, gaugeManager: GaugeManager) {
    var startMicros = -1L
        private set
    var endMicros = -1L
        private set

    fun start() {
        startMicros = clock.micros()
    }

    fun stop() {
        if (startMicros < 0 || endMicros >= 0) return
        endMicros = clock.micros()
        transport.log(this)
    }
}
