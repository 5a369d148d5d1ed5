// Names WorkManager's ConstraintListener as the code does.
package constraints

typealias ConstraintObserver = androidx.work.impl.constraints.ConstraintListener<Any?>
