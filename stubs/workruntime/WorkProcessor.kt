// Stands in for WorkManager's Processor (its lock and listeners are private there): the listeners told when work has run.
package workruntime

class WorkProcessor {
    val lock = Any()
    val outerListeners = ArrayList<ExecutionObserver>()
}
