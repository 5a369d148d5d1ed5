// Stands in for firebase-common's delegating scheduled future (not served here): the future its task completes.
package app.util

class FutureHolder(@JvmField val future: Any?)
