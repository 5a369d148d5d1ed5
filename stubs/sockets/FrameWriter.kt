// Stands in for Firebase Realtime Database's tubesock WebSocketWriter (not served): writes each frame, its opcode first.
package sockets

import java.io.OutputStream
import java.nio.charset.Charset

class FrameWriter(private val out: OutputStream) {
    /**
     * Skips tubesock's length and mask.
     */
    fun writeFrame(opcode: Byte, data: ByteArray) {
        out.write(opcode.toInt() or 0x80)
        out.write(data)
    }

    companion object {
        @JvmField
        val CHARSET: Charset = Charsets.UTF_8
    }
}
