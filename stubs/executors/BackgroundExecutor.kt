// Names WorkManager's serial task executor as the code does.
package executors

typealias BackgroundExecutor = androidx.work.impl.utils.taskexecutor.SerialExecutor
