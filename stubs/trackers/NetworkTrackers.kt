// Stands in for WorkManager's NetworkStateTrackerKt: its log tag.
package trackers

import androidx.work.Logger

object NetworkTrackers {
    @JvmField
    val tag: String = Logger.tagWithPrefix("NetworkStateTracker")
}
