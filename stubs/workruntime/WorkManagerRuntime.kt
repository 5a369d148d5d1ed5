// Names WorkManager's WorkManagerImpl as the code does.
package workruntime

typealias WorkManagerRuntime = androidx.work.impl.WorkManagerImpl
