// Stands in for WorkManager's Processor (its lock and listeners are private there): the listeners told when work has run.
package workruntime

import androidx.work.impl.ExecutionListener

class WorkProcessor {
    val lock = Any()
    val outerListeners = ArrayList<ExecutionListener>()
}
