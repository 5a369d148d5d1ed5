// Stands in for Glide's ModelLoaderFactory under the name the code uses: Glide's build hands over to buildLoader.
package loaders

import com.bumptech.glide.load.model.MultiModelLoaderFactory
import android.net.Uri
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory

interface LoaderFactory : ModelLoaderFactory<Uri, Any> {
    fun buildLoader(registry: MultiModelLoaderFactory): ModelLoader<*, *>

    @Suppress("UNCHECKED_CAST")
    override fun build(multiFactory: MultiModelLoaderFactory) = buildLoader(multiFactory) as ModelLoader<Uri, Any>

    override fun teardown() {}
}
