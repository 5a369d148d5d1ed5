// Stands in for WorkManager multiprocess's IWorkManagerImplCallback: the remote side's answer channel.
package t1

import android.os.IInterface

interface IWorkManagerImplCallback : IInterface
