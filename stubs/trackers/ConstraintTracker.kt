// Stands in for WorkManager's constraint trackers under the one name the code uses: hands on to the real
// tracker for the kind (0 charging, 1 battery not low, 2 storage not low, 3 and 4 network)
// and keeps its state as a StateTracker.
package trackers

import android.content.Context
import androidx.work.impl.constraints.trackers.BatteryChargingTracker
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.trackers.NetworkStateTracker
import androidx.work.impl.constraints.trackers.StorageNotLowTracker
import androidx.work.impl.utils.taskexecutor.TaskExecutor

open class ConstraintTracker(context: Context, executor: TaskExecutor, kind: Int) : StateTracker() {
    val tracker: androidx.work.impl.constraints.trackers.ConstraintTracker<out Any> = when (kind) {
        0 -> BatteryChargingTracker(context, executor)
        1 -> BatteryNotLowTracker(context, executor)
        2 -> StorageNotLowTracker(context, executor)
        // The network tracker picks network callbacks or broadcasts by the running release itself.
        else -> NetworkStateTracker(context, executor)
    }

    init {
        (tracker as androidx.work.impl.constraints.trackers.ConstraintTracker<Any>).addListener(object : ConstraintListener<Any> {
            override fun onConstraintChanged(newValue: Any) {
                currentState = newValue
            }
        })
    }
}
