// Stands in for Glide's Lifecycle under the names SharedHelper uses: the listeners it starts and stops.
package app.adapter

import com.bumptech.glide.manager.LifecycleListener as ActivityLifecycle

interface LifecycleListener {
    fun dispatchStart(activity: ActivityLifecycle)

    fun onDispatchStop(activity: ActivityLifecycle)
}
