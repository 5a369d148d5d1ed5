// Stands in for kotlinx.coroutines' callbackFlow: a flow of what the block sends.
package app.state

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class LambdaFlow<T>(block: suspend (ProducerScope<T>) -> Unit) : Flow<T> by callbackFlow(block)
