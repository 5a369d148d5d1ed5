// Stands in for WorkManager multiprocess's RemoteListenableDelegatingWorker (work-multiprocess is not
// in the build): f.a is the worker's id, c its stop reason.
package androidx.work.multiprocess

import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

class RemoteListenableDelegatingWorker(@JvmField val f: Parameters, @JvmField val c: AtomicInteger) {
    class Parameters(@JvmField val a: UUID)
}
