// Stands in for Glide's GifFrameLoader (package-private): the decoder and the GIF bytes it reads.
package app.gif

import java.nio.ByteBuffer

class FrameLoader(@JvmField val decoder: Decoder) {
    class Decoder(@JvmField val rawData: ByteBuffer)
}
