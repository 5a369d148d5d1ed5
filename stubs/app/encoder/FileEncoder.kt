// Stands in for Glide's ResourceEncoder under the names the code uses: writes a resource to a file.
package app.encoder

import java.io.File

interface FileEncoder {
    fun encode(resource: Any?, file: File, options: EncodeOptions?): Boolean

    fun encodeStrategy(options: EncodeOptions?): Int
}
