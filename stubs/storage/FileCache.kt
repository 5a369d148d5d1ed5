// Stands in for Glide's DiskCache under the names the code uses: files kept for cache keys.
package storage

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.cache.DiskCache

interface FileCache {
    fun getFile(key: Key): java.io.File?

    fun put(key: Key, writer: DiskCache.Writer)

    fun clear()
}
