// Stands in for Firebase Messaging's TopicsSubscriber (not served; a push service): queues topic operations and, syncing, completes each operation's task (no push service is asked).
package messaging

import com.google.android.gms.tasks.TaskCompletionSource

class MessagingClient {
    class SubscriptionStore {
        val pendingQueue = ArrayDeque<String>()
    }

    val subscriptionStore = SubscriptionStore()

    private val pending = mutableMapOf<String, MutableList<TaskCompletionSource<Any?>>>()

    @Synchronized
    fun addPendingOperation(operation: TopicSubscription, task: TaskCompletionSource<Any?>) {
        pending.getOrPut(operation.serialized) { mutableListOf() }.add(task)
    }

    fun startSyncIfNeeded() {
        while (true) {
            val next = synchronized(subscriptionStore) { subscriptionStore.pendingQueue.removeFirstOrNull() } ?: return
            synchronized(this) { pending.remove(next) }?.forEach { it.trySetResult(null) }
        }
    }
}
