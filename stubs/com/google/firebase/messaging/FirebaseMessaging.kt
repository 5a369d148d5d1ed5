// Stands in for Firebase Cloud Messaging (not served; a push service): the app's messaging client, handed to the work that runs once it is ready.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import messaging.MessagingClient

class FirebaseMessaging private constructor() {
    val client = MessagingClient()

    /** The client, ready, for the work that continues from it. */
    val topicsSubscriberTask: Task<Any?> = Tasks.forResult(client)

    companion object {
        /** The transport messages are logged through; none here. */
        @JvmField
        var transportFactory: Any? = null

        private val messaging by lazy { FirebaseMessaging() }

        @JvmStatic
        fun getInstance() = messaging
    }
}
