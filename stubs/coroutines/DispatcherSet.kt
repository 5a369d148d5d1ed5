// Stands in for kotlinx.coroutines' Dispatchers under the name the code uses.
package coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object DispatcherSet {
    @JvmField
    val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
}
