// Stands in for WorkManager multiprocess's RemoteDispatcher: v makes one call on the remote service.
package t1

import android.os.IInterface

interface RemoteDispatcher {
    fun v(service: IInterface, callback: IWorkManagerImplCallback)
}
