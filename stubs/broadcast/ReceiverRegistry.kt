// Stands in for AndroidX's LocalBroadcastManager (not served) as DispatchHandler reads it: the registered receivers (its lock) and the broadcasts waiting for delivery.
package broadcast

import android.content.BroadcastReceiver
import android.content.Context
import records.IntentBatch

class ReceiverRegistry(context: Context) {
    val appContext: Context = context.applicationContext

    val receivers = HashMap<BroadcastReceiver, ArrayList<IntentBatch.Entry>>()

    val pendingBroadcasts = ArrayList<IntentBatch>()
}
