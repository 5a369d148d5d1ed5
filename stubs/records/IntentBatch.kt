// Stands in for LocalBroadcastManager's BroadcastRecord (not served): an intent and the receivers it goes to; a receiver marked dead gets no more.
package records

import android.content.BroadcastReceiver
import android.content.Intent

class IntentBatch(val intent: Intent, val receivers: List<Entry>) {
    class Entry(val receiver: BroadcastReceiver) {
        var dead = false
    }
}
