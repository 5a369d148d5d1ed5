// Names the Firestore Logger stand-in logging.AppContainer as TaskDispatcher's code does (level 1 logs at debug).
package logging

typealias DebugLog = AppContainer
