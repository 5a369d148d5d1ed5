// Stands in for AndroidX Lifecycle's DispatchQueue (the pausing dispatcher's queue) under the name the code uses: d holds the queued runnables, a() runs them in order.
package androidx.lifecycle

import java.util.ArrayDeque
import java.util.Queue

class RunnableQueue {
    @JvmField val d: Queue<Runnable> = ArrayDeque()

    /**
     * Runs every queued runnable, with no pause or reentrancy check.
     */
    fun a() {
        while (true) (d.poll() ?: return).run()
    }
}
