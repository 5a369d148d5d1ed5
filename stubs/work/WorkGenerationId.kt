// Names WorkManager's StartStopToken as the code does.
package work

typealias WorkGenerationId = androidx.work.impl.StartStopToken
