// Stands in for WorkManager multiprocess's IListenableWorkerImpl.Stub.Proxy: a is the remote binder.
package t1

import android.os.IBinder

class a_2(@JvmField val a: IBinder) : c_2 {
    override fun asBinder() = a
}
