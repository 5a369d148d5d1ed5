// Names kotlinx.coroutines' launch as compiled code calls it: the one stand-in coroutines.CoroutineBuilders.
package coroutines

typealias Launchers = CoroutineBuilders
