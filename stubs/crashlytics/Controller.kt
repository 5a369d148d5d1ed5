// Stands in for Crashlytics' CrashlyticsController (a Firebase backend, not served): sends its reports on its worker's executor.
package crashlytics

import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.Executor

class Controller(@JvmField val reportSender: ReportSender, @JvmField val backgroundWorker: BackgroundWorker) {
    @JvmField
    val reportsSent = TaskCompletionSource<Any?>()

    fun interface ReportSender {
        fun sendReports(executor: Executor, settings: Any?)
    }

    class BackgroundWorker(@JvmField val executor: Executor)

    companion object {
        fun prepare(controller: Controller) {}
    }
}
