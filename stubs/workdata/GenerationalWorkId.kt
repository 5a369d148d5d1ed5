// Names WorkManager's WorkGenerationalId as the code does.
package workdata

typealias GenerationalWorkId = androidx.work.impl.model.WorkGenerationalId
