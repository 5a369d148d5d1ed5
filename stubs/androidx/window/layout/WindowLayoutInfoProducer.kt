// Stands in for the producer block of AndroidX Window's windowLayoutInfo(activity) flow: sends the tracker's layout infos for the activity until the flow is closed.
package androidx.window.layout

import android.app.Activity
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlin.coroutines.Continuation

class WindowLayoutInfoProducer(
    private val provider: WindowInfoTracker?,
    private val activity: Activity,
    completion: Continuation<Any?>?
) : suspend (ProducerScope<WindowLayoutInfo>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<WindowLayoutInfo>) {
        provider!!.windowLayoutInfo(activity).collect { scope.send(it) }
        scope.awaitClose()
    }
}
