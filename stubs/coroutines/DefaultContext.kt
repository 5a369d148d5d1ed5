// Stands in for kotlinx.coroutines' default launch context under the name the code uses.
package coroutines

import kotlin.coroutines.EmptyCoroutineContext

object DefaultContext {
    @JvmField
    val CONTEXT = EmptyCoroutineContext
}
