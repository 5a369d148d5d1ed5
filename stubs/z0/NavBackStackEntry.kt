// Stands in for Navigation's NavBackStackEntry as compiled code names it: b = its destination, a() = its arguments.
package z0

import android.os.Bundle

class NavBackStackEntry(@JvmField val b: Any?, private val arguments: Bundle?) {
    fun a() = arguments
}
