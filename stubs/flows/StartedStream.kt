// Stands in for kotlinx.coroutines' SubscribedSharedFlow (SharedFlow.onSubscription) under the name the code uses.
package flows

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.onSubscription

class StartedStream(upstream: SharedFlow<Any?>, action: suspend FlowCollector<Any?>.() -> Unit) :
    SharedFlow<Any?> by upstream.onSubscription(action)
