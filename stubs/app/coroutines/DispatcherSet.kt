// Names kotlinx.coroutines' IO dispatcher as compiled code reads it: the worker threads.
package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object DispatcherSet {
    @JvmField
    val worker: CoroutineDispatcher = Dispatchers.IO
}
