// Stands in for Firebase Realtime Database's OffsetClock (not served): the server's time.
package clock

fun interface ServerClock {
    fun millis(): Long
}
