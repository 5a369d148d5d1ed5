// Stands in for Navigation's NavController as compiled code names it: a = its context, g() = the current
// destination, i() = its graph, j() = the host's lifecycle state, o = its back stack's view model.
package z0

import android.content.Context
import androidx.lifecycle.Lifecycle

class NavController(@JvmField val a: Context, private val graph: NavGraph) {
    @JvmField var current: NavDestination? = null
    @JvmField var o: Any? = null
    @JvmField var state = Lifecycle.State.INITIALIZED

    fun g() = current

    fun i() = graph

    fun j() = state
}
