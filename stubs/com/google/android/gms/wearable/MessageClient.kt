// Stands in for Play services' Wearable MessageClient (a device service): records each message sent and answers with its request id.
package com.google.android.gms.wearable

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.CopyOnWriteArrayList

open class MessageClient {
    class SentMessage(val nodeId: String, val path: String, val data: ByteArray)

    val sent = CopyOnWriteArrayList<SentMessage>()

    fun sendMessage(nodeId: String, path: String, data: ByteArray): Task<Int> {
        sent.add(SentMessage(nodeId, path, data))
        /**
         * The request id here is the running count of messages sent: 1, 2, 3.
         */
        return Tasks.forResult(sent.size)
    }
}
