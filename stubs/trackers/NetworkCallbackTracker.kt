// Stands in for WorkManager's NetworkStateTracker24 (network callbacks, API 24 and above).
package trackers

import android.content.Context
import androidx.work.impl.utils.taskexecutor.TaskExecutor

class NetworkCallbackTracker(context: Context, executor: TaskExecutor) : NetworkTracker(context, executor, 3)
