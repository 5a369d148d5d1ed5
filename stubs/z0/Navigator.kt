// Stands in for Navigation's Navigator as compiled code names it: navigate(destination, arguments, options)
// navigates and answers the destination shown, getState() = its state, whose controller is the controller.
package z0

import android.os.Bundle
import androidx.navigation.NavOptions

open class Navigator(private val state: State) {
    class State(@JvmField val controller: NavController)

    open fun navigate(destination: NavDestination, arguments: Bundle?, options: NavOptions?): NavDestination? = destination

    fun getState() = state
}
