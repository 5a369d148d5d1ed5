// Stands in for WorkManager's ConstraintTracker (its state is private there): the state its listeners are told of.
package trackers

open class StateTracker {
    @Volatile var currentState: Any? = null
}
