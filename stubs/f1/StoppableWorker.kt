// Stands in for WorkManager's ListenableWorker as the code names it: c = its stop reason (-256 while
// running), b() stops the worker with that reason, as WorkManager 2.10 does.
package f1

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import java.util.concurrent.atomic.AtomicInteger

abstract class StoppableWorker(context: Context, params: WorkerParameters) : ListenableWorker(context, params) {
    @JvmField val c = AtomicInteger(-256)

    fun b() = stop(c.get())
}
