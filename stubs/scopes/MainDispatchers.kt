// Stands in for kotlinx.coroutines' Dispatchers.Main under the name the code uses.
package scopes

import kotlinx.coroutines.Dispatchers

object MainDispatchers {
    val dispatcher get() = Dispatchers.Main
}
