/*
 * Shared holder for layout tracking: the tracker and executor are fixed at construction, while the
 * job and consumer slots stay null until assigned.
 */
package app.layout.window

import androidx.window.layout.WindowInfoTracker
import kotlinx.coroutines.Job
import androidx.core.util.Consumer
import androidx.window.layout.WindowLayoutInfo
import java.util.concurrent.Executor

internal class WindowLayoutRepository(
    val layoutInfoProvider: WindowInfoTracker?,
    val executor: Executor,
) {
    var callback: Job? = null
    var consumer: Consumer<WindowLayoutInfo>? = null
}
