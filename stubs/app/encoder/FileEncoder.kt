// Stands in for Glide's ResourceEncoder under the names the code uses: writes a resource to a file.
package app.encoder

import com.bumptech.glide.load.Options
import java.io.File

interface FileEncoder {
    fun encode(resource: Any?, file: File, options: Options?): Boolean

    fun encodeStrategy(options: Options?): Int
}
