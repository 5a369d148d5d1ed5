// Stands in for Navigation's NavDestination as compiled code names it: w = id, b = the graph holding it,
// e(arguments) = the arguments it is opened with.
package z0

import android.os.Bundle

open class NavDestination(@JvmField val w: Int) {
    @JvmField var b: NavGraph? = null

    open fun e(arguments: Bundle?): Bundle? = arguments
}
