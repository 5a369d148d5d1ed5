// One name for three roles: datatransport's ClientMetrics.Builder (a = window, b = log source metrics,
// c = global metrics, d = app namespace), DataStore's SimpleActor (c = its message channel) and the
// app's InAppUpdateManager (b = Play's AppUpdateManager, c = the latest update info).
package o1

import android.app.Activity
import android.content.Context
import androidx.activity.ComponentActivity
import app.state.DispatchLambda
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType

class InAppUpdateManager() {
    @JvmField var a: Any? = null
    /**
     * Starts as a list; the second constructor replaces it with Play's update manager.
     */
    @JvmField var b: Any? = ArrayList<Any?>()
    /**
     * isImmediateUpdateAllowed and startImmediateUpdate need an AppUpdateInfo here; while c is
     * null, their casts throw.
     */
    @JvmField var c: Any? = null
    @JvmField var d: String = ""

    /**
     * b holds Play's manager, which checkIfUpdateAvailable and startImmediateUpdate cast it back
     * to.
     */
    constructor(manager: AppUpdateManager) : this() {
        b = manager
    }

    /** Asks Play whether an update is available or in progress; DispatchLambda case 10 acts on the answer. */
    fun checkIfUpdateAvailable(activity: ComponentActivity) {
        (b as AppUpdateManager).appUpdateInfo.addOnSuccessListener { info -> DispatchLambda(10, this, activity).invoke(info) }
    }

    /** Whether the available update is offered: Play allows it as an immediate update. */
    fun isImmediateUpdateAllowed() = (c as AppUpdateInfo).isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)

    /** Starts the immediate update flow for the latest info. */
    fun startImmediateUpdate(activity: Activity) {
        (b as AppUpdateManager).startUpdateFlowForResult(c as AppUpdateInfo, AppUpdateType.IMMEDIATE, activity, UPDATE_REQUEST)
    }

    companion object {
        /**
         * The request code that the update flow's activity result arrives with.
         */
        const val UPDATE_REQUEST = 1001

        /** Play's update manager; a run or test may hand in another, such as the library's FakeAppUpdateManager. */
        @JvmStatic
        var createManager: (Context) -> AppUpdateManager = { AppUpdateManagerFactory.create(it) }
    }
}
