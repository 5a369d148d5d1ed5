// Stands in for kotlinx.coroutines' CoroutineScope(context) factory under the name the code uses.
package coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

object Scopes {
    fun create(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}
