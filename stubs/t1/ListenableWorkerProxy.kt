// Stands in for WorkManager multiprocess's IListenableWorkerImpl.Stub.Proxy: a is the remote binder.
package t1

import android.os.IBinder

class ListenableWorkerProxy(@JvmField val a: IBinder) : IListenableWorkerImpl {
    override fun asBinder() = a
}
