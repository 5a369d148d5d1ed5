// Stands in for Firebase Performance's AppStartTrace (not served): its transport manager logs each trace with the process state.
package com.google.firebase.perf.metrics

import app.perfmodel.ProcessState
import app.perfmodel.TraceRecord

class AppStartTrace(@JvmField val b: TraceLog) {
    fun interface TraceLog {
        fun c(record: TraceRecord, state: ProcessState)
    }
}
