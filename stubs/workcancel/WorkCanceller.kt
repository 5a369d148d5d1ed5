// Stands in for WorkManager's CancelWorkRunnable.cancel (package-private there): cancels one work item by id through WorkManager's own cancel runnable.
package workcancel

import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.CancelWorkRunnable
import java.util.UUID

object WorkCanceller {
    fun cancel(manager: WorkManagerImpl, id: String?) = CancelWorkRunnable.forId(UUID.fromString(id), manager).run()
}
