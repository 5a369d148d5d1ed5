// Stands in for the receiver of appcompat's AutoNightModeManager (kind 4): a broadcast it listens for tells the manager of a change.
package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.widget.BaseWidget

class ActionReceiver(private val manager: BaseWidget, kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) = manager.onLocationChanged()
}
