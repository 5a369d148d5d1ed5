// Names WorkManager's Processor as the code does.
package work

typealias WorkProcessor = androidx.work.impl.Processor
