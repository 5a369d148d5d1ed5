// Stands in for Firebase Performance's TransportManager (not served): nothing is uploaded here, so a logged trace goes nowhere.
package com.google.firebase.perf.transport

import com.google.firebase.perf.metrics.Trace

class TransportManager private constructor() {
    fun log(trace: Trace) {
    }

    companion object {
        private val instance = TransportManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
