// Stands in for WorkManager's NetworkStateTrackerPre24 (connectivity broadcasts).
package trackers

import android.content.Context
import androidx.work.impl.utils.taskexecutor.TaskExecutor

class NetworkBroadcastTracker(context: Context, executor: TaskExecutor) : NetworkTracker(context, executor, 4)
