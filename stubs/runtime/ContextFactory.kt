// Stands in for an unidentified library's factory of its runtime context.
package runtime

import dispatch.RuntimeContext

interface ContextFactory {
    fun getRuntimeContext(): RuntimeContext
}
