// Stands in for WorkManager's SerialExecutorImpl (scheduleNext is package-private there): runs the tasks handed to it one after another on the executor.
package db

import app.dispatch4.TaskDispatcher
import java.util.ArrayDeque
import java.util.concurrent.Executor

class SerialTaskExecutor(private val executor: Executor) : Executor {
    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    override fun execute(command: Runnable) = synchronized(tasks) {
        tasks.add(TaskDispatcher(11, this, command))
        if (active == null) scheduleNext()
    }

    fun scheduleNext() = synchronized(tasks) {
        active = tasks.poll()
        active?.let(executor::execute)
    }
}
