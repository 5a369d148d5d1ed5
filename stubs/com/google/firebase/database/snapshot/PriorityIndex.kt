// Stands in for Firebase Realtime Database's PriorityIndex (not served): children ordered by priority.
package com.google.firebase.database.snapshot

class PriorityIndex private constructor() : Index {
    companion object {
        private val instance = PriorityIndex()

        @JvmStatic
        fun getInstance() = instance
    }
}
