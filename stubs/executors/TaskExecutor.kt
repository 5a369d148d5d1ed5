// Names WorkManager's TaskExecutor as the code does.
package executors

typealias TaskExecutor = androidx.work.impl.utils.taskexecutor.TaskExecutor
