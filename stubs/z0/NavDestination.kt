// Stands in for Navigation's NavDestination as compiled code names it: id = id, parent = the graph holding it,
// addInDefaultArgs(arguments) = the arguments it is opened with.
package z0

import android.os.Bundle

open class NavDestination(@JvmField val id: Int) {
    @JvmField var parent: NavGraph? = null

    /**
     * Unlike Navigation, which adds the destination's default arguments under those given, this
     * stub returns the arguments unchanged.
     */
    open fun addInDefaultArgs(arguments: Bundle?): Bundle? = arguments
}
