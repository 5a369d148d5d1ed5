// Stands in for Firebase Performance's TransportManager (not served): keeps the traces it is sent, as nothing is uploaded here.
package com.google.firebase.perf.transport

import com.google.firebase.perf.metrics.Trace

class TransportManager private constructor() {
    val traces = ArrayList<Trace>()

    fun log(trace: Trace) {
        synchronized(traces) { traces.add(trace) }
    }

    companion object {
        private val instance = TransportManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
