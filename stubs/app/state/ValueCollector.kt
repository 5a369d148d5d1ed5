// Stands in for AndroidX Window's callback adapter collector: hands each layout info to the repository's consumer on its executor.
package app.state

import androidx.window.layout.WindowLayoutInfo
import app.layout.window.WindowLayoutRepository
import kotlinx.coroutines.flow.FlowCollector

internal class ValueCollector(private val repository: WindowLayoutRepository, kind: Int) : FlowCollector<WindowLayoutInfo> {
    override suspend fun emit(value: WindowLayoutInfo) {
        repository.executor.execute { repository.consumer?.accept(value) }
    }
}
