// Stands in for Firestore's stream callback (Firestore is not served): the stream it reports for.
package app.stream

class StreamCallback(@JvmField val stream: Any)
