// Stands in for the body of AndroidX Window's layout flow: emits every value of the source flow.
package app.state

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class WindowLayoutFlowBuilder<T>(private val source: Flow<T>, owner: Any?, kind: Int) : suspend (FlowCollector<T>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<T>) = collector.emitAll(source)
}
