// Names kotlinx.coroutines' Job as the code does.
package coroutines

typealias JobHandle = kotlinx.coroutines.Job
