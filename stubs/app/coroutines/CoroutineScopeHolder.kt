// Names kotlinx.coroutines' Job (the running layout collection) as the code does.
package app.coroutines

typealias CoroutineScopeHolder = kotlinx.coroutines.Job
