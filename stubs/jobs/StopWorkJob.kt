// Names WorkManager's StopWorkRunnable as the code does.
package jobs

typealias StopWorkJob = androidx.work.impl.utils.StopWorkRunnable
