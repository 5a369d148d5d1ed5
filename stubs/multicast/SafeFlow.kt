// Stands in for kotlinx.coroutines' SafeFlow (flow { }) under the name the code uses.
package multicast

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class SafeFlow(body: suspend FlowCollector<Any?>.() -> Unit) : Flow<Any?> by flow(body)
