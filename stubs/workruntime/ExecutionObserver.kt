// Names WorkManager's ExecutionListener as the code does.
package workruntime

typealias ExecutionObserver = androidx.work.impl.ExecutionListener
