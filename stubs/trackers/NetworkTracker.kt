// Stands in for WorkManager's network ConstraintTracker<NetworkState>.
package trackers

import android.content.Context
import androidx.work.impl.utils.taskexecutor.TaskExecutor

open class NetworkTracker(context: Context, executor: TaskExecutor, kind: Int) : ConstraintTracker(context, executor, kind)
