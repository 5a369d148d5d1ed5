// Stands in for Firebase Messaging's value task (not served): computes a value.
package app.messaging

fun interface ValueLoader {
    fun load(): Any?
}
