// Stands in for Navigation's Navigator as compiled code names it: c(destination, arguments, options)
// navigates and answers the destination shown, b() = its state, whose h is the controller.
package z0

import android.os.Bundle

open class Z_2(private val state: State) {
    class State(@JvmField val h: t_2)

    open fun c(destination: E_2, arguments: Bundle?, options: M_2?): E_2? = destination

    fun b() = state
}
