// Stands in for Glide's AssetUriLoader.AssetFetcherFactory under the name the code uses.
package modelloader

import android.content.res.AssetManager
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.AssetUriLoader
import java.io.InputStream

interface AssetFetcherFactory : AssetUriLoader.AssetFetcherFactory<InputStream> {
    fun buildAssetFetcher(manager: AssetManager, path: String): DataFetcher<InputStream>

    override fun buildFetcher(assetManager: AssetManager, assetPath: String) = buildAssetFetcher(assetManager, assetPath)
}
