// Stands in for Firebase Performance's SessionManager (not served): the one instance its provider hands out.
package com.google.firebase.perf.session

class SessionManager private constructor() {
    companion object {
        private val instance = SessionManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
