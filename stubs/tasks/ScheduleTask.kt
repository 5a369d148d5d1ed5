// Stands in for datatransport DefaultScheduler's schedule lambda: runs the scheduling on the scheduler's executor.
package tasks

import runtime.EventBuilder
import scheduling.DefaultScheduler
import transport.ScheduleCallback
import transport.TransportContexts

class ScheduleTask(
    private val scheduler: DefaultScheduler,
    private val context: TransportContexts,
    private val callback: ScheduleCallback,
    private val event: EventBuilder,
    kind: Int
) : Runnable {
    override fun run() = scheduler.schedule(context, event, callback)
}
