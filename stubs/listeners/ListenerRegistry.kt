// Stands in for Firebase Storage's TaskListenerImpl (Firebase Storage is not served): a task's listeners, by listener and in the order they are called.
package listeners

import com.google.firebase.storage.StorageTask
import java.util.concurrent.ConcurrentLinkedQueue

class ListenerRegistry(val owner: StorageTask) {
    val handlersByListener = HashMap<Any?, Any?>()
    val listenerQueue = ConcurrentLinkedQueue<Any?>()
}
