// Stands in for Firebase Performance's GaugeManager (not served): the one gauge collector a trace is made with; it collects nothing here.
package com.google.firebase.perf.session.gauges

class GaugeManager private constructor() {
    companion object {
        private val instance = GaugeManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
