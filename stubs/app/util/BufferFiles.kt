// Names Glide's ByteBufferUtil.toFile as the code does: writes a buffer's bytes to a file.
package app.util

import com.bumptech.glide.util.ByteBufferUtil
import java.io.File
import java.nio.ByteBuffer

object BufferFiles {
    @JvmStatic
    fun writeToFile(buffer: ByteBuffer, file: File) = ByteBufferUtil.toFile(buffer, file)
}
