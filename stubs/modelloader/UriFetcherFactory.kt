// Stands in for Glide's UriLoader.LocalUriFetcherFactory under the name the code uses.
package modelloader

import android.net.Uri
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.UriLoader
import java.io.InputStream

interface UriFetcherFactory : UriLoader.LocalUriFetcherFactory<InputStream> {
    fun buildUriFetcher(uri: Uri): DataFetcher<InputStream>

    override fun build(uri: Uri) = buildUriFetcher(uri)
}
