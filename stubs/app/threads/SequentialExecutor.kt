// Stands in for firebase-common's sequential executor (not served here): runs its tasks one at a time on the executor.
package app.threads

import app.dispatch3.DispatchRunnable
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executor
import java.util.concurrent.Semaphore

class SequentialExecutor(private val executor: Executor) : Executor {
    @JvmField
    val semaphore = Semaphore(1)
    private val queue = ConcurrentLinkedQueue<Runnable>()

    override fun execute(task: Runnable) {
        queue.add(task)
        scheduleNext()
    }

    fun scheduleNext() {
        if (!semaphore.tryAcquire()) return
        val next = queue.poll() ?: return semaphore.release()
        executor.execute(DispatchRunnable(12, this, next))
    }
}
