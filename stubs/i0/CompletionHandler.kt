// Names DataStore SimpleActor's completion handler as the code does: it is told the cause of the end.
package i0

typealias CompletionHandler = (Throwable?) -> Unit
