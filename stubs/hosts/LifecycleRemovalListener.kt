// Stands in for the listener of Glide's LifecycleRequestManagerRetriever: forgets a lifecycle's request manager when the lifecycle ends.
package hosts

import app.util.DispatchHolder
import com.bumptech.glide.manager.LifecycleListener

class LifecycleRemovalListener(private val retriever: DispatchHolder, private val lifecycle: Any?) : LifecycleListener {
    override fun onStart() {}

    override fun onStop() {}

    override fun onDestroy() {
        (retriever.primary as MutableMap<*, *>).remove(lifecycle)
    }
}
