// Stands in for WorkManager 2.10's WorkerStoppedException (work-runtime 2.9.1 has none): a = the stop reason.
package androidx.work.impl

import java.util.concurrent.CancellationException

class WorkerStoppedException(@JvmField val a: Int) : CancellationException("Worker stopped with reason $a")
