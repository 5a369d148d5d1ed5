// Names kotlinx.coroutines' CoroutineScope as the code does.
package scopes

typealias CoroutineScopeRef = kotlinx.coroutines.CoroutineScope
