// Stands in for okio's Buffer as the code calls it: reads hand back byte sequences.
package buffers

import okio.Buffer

class DataBuffer {
    private val buffer = Buffer()

    val size get() = buffer.size

    fun write(bytes: ByteSequence) {
        buffer.write(bytes.bytes)
    }

    fun readAllBytes() = ByteSequence(buffer.readByteString())

    fun readBytes(count: Int) = ByteSequence(buffer.readByteString(count.toLong()))
}
