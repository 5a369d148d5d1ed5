// Names the kotlinx.coroutines main dispatcher holder stand-in mainthread.MainDispatcherHolder as DispatchHolder's code does.
package scopes

typealias MainDispatchers = mainthread.MainDispatcherHolder
