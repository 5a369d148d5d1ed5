// Stands in for Navigation's NavDestination as compiled code names it: w = id, b = the graph holding it,
// e(arguments) = the arguments it is opened with.
package z0

import android.os.Bundle

open class E_2(@JvmField val w: Int) {
    @JvmField var b: H_2? = null

    open fun e(arguments: Bundle?): Bundle? = arguments
}
