// Stands in for WorkManager multiprocess's IListenableWorkerImpl: k is its interface descriptor.
package t1

import android.os.IInterface

interface IListenableWorkerImpl : IInterface {
    companion object {
        const val k = "androidx.work.multiprocess.IListenableWorkerImpl"
    }
}
