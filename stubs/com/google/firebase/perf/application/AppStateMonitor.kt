// Stands in for Firebase Performance's AppStateMonitor (not served): the one monitor of the app's state a trace is made with.
package com.google.firebase.perf.application

class AppStateMonitor private constructor() {
    companion object {
        private val instance = AppStateMonitor()

        @JvmStatic
        fun getInstance() = instance
    }
}
