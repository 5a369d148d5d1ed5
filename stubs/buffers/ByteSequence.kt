// Stands in for okio's ByteString as the code calls it (size() as a function).
package buffers

import okio.ByteString

class ByteSequence(@JvmField val bytes: ByteString) {
    fun size() = bytes.size

    fun hex() = bytes.hex()
}
