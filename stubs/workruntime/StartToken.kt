// Names WorkManager's StartStopToken as the code does.
package workruntime

typealias StartToken = androidx.work.impl.StartStopToken
