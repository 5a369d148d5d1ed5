// Stands in for Firebase Messaging's TopicsSubscriber (not served; a push service): queues topic operations and, syncing, records the topics subscribed and completes each operation's task.
package messaging

import com.google.android.gms.tasks.TaskCompletionSource

class MessagingClient {
    class SubscriptionStore {
        val pendingQueue = ArrayDeque<String>()
    }

    val subscriptionStore = SubscriptionStore()

    /** The topics this app is subscribed to. */
    val topics = mutableSetOf<String>()

    private val pending = mutableMapOf<String, MutableList<TaskCompletionSource<Any?>>>()

    @Synchronized
    fun addPendingOperation(operation: TopicSubscription, task: TaskCompletionSource<Any?>) {
        pending.getOrPut(operation.serialized) { mutableListOf() }.add(task)
    }

    fun startSyncIfNeeded() {
        while (true) {
            val next = synchronized(subscriptionStore) { subscriptionStore.pendingQueue.removeFirstOrNull() } ?: return
            val (operation, topic) = next.split("!", limit = 2)
            synchronized(this) {
                if (operation == "S") topics.add(topic) else topics.remove(topic)
                pending.remove(next)
            }?.forEach { it.trySetResult(null) }
        }
    }
}
