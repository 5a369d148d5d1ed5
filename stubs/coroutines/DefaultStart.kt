// Stands in for kotlinx.coroutines' default launch start under the name the code uses.
package coroutines

import kotlinx.coroutines.CoroutineStart

object DefaultStart {
    @JvmField
    val START = CoroutineStart.DEFAULT
}
