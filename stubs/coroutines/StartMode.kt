// Names kotlinx.coroutines' CoroutineStart as the code does.
package coroutines

typealias StartMode = kotlinx.coroutines.CoroutineStart
