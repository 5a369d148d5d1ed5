/*
 * Streams window layout changes for one activity: a producer is built from the repository's
 * tracker and wrapped by WindowLayoutFlowBuilder into a flow. Each emitted value goes to a
 * ValueCollector bound to the same repository.
 */
package app.layout.window

import android.app.Activity
import androidx.window.layout.WindowLayoutInfoProducer
import app.state.LambdaFlow
import app.state.ValueCollector
import app.state.WindowLayoutFlowBuilder
import kotlinx.coroutines.flow.flow

internal class WindowLayoutCollector(
    private val repository: WindowLayoutRepository,
    private val activity: Activity
) {

    suspend fun collect() {
        val provider = repository.layoutInfoProvider
        val windowInfoTrackerImpl = WindowLayoutInfoProducer(provider, activity, null)
        flow(
            WindowLayoutFlowBuilder(LambdaFlow(windowInfoTrackerImpl), repository, 4)
        ).collect(ValueCollector(repository, 5))
    }
}
