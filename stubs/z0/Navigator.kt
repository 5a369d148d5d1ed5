// Stands in for Navigation's Navigator as compiled code names it: c(destination, arguments, options)
// navigates and answers the destination shown, b() = its state, whose h is the controller.
package z0

import android.os.Bundle

open class Navigator(private val state: State) {
    class State(@JvmField val h: NavController)

    open fun c(destination: NavDestination, arguments: Bundle?, options: NavOptions?): NavDestination? = destination

    fun b() = state
}
