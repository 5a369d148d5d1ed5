// Stands in for Navigation's NavBackStackEntry as compiled code names it: destination = its destination, getArguments() = its arguments.
package z0

import android.os.Bundle

class NavBackStackEntry(@JvmField val destination: Any?, private val arguments: Bundle?) {
    fun getArguments() = arguments
}
