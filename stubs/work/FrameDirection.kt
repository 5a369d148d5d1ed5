// Stands in for grpc-okhttp's OkHttpFrameLogger.Direction (Firestore's transport, not served): the direction a frame travels.
package work

object FrameDirection {
    fun label(direction: Int) = if (direction == 0) "INBOUND" else "OUTBOUND"
}
