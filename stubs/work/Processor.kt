// Stands in for WorkManager's Processor as the code reaches into it: its lock, the ids of cancelled work and the running workers, each interrupted with a stop reason.
package work

import androidx.work.Logger
import androidx.work.impl.WorkerWrapper

class Processor {
    val lock = Any()
    val cancelledIds = HashSet<String>()
    val workers = HashMap<String, WorkerWrapper>()

    fun removeWorker(id: String): WorkerWrapper? = workers.remove(id)

    companion object {
        const val TAG = "Processor"

        fun interrupt(id: String, wrapper: WorkerWrapper?, reason: Int): Boolean {
            if (wrapper == null) {
                Logger.get().debug(TAG, "WorkerWrapper could not be found for $id")
                return false
            }
            wrapper.interrupt(reason)
            Logger.get().debug(TAG, "WorkerWrapper interrupted for $id")
            return true
        }
    }
}
