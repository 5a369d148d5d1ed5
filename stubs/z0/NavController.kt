// Stands in for Navigation's NavController as compiled code names it: context = its context, getCurrentDestination() = the current
// destination, getGraph() = its graph, getHostLifecycleState() = the host's lifecycle state, viewModel = its back stack's view model.
package z0

import android.content.Context
import androidx.lifecycle.Lifecycle

class NavController(@JvmField val context: Context, private val graph: NavGraph) {
    @JvmField var current: NavDestination? = null
    @JvmField var viewModel: Any? = null
    @JvmField var state = Lifecycle.State.INITIALIZED

    fun getCurrentDestination() = current

    fun getGraph() = graph

    fun getHostLifecycleState() = state
}
