// Names kotlinx.coroutines' MutableStateFlow as the code does.
package flow

typealias MutableState = kotlinx.coroutines.flow.MutableStateFlow<Any?>
