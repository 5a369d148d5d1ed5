// Names WorkManager's WorkLauncher as the code does.
package workdata

typealias WorkLaunchController = androidx.work.impl.WorkLauncher
