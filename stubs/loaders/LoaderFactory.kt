// Stands in for Glide's ModelLoaderFactory under the name the code uses: Glide's build hands over to buildLoader.
package loaders

import android.net.Uri
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory

interface LoaderFactory : ModelLoaderFactory<Uri, Any> {
    fun buildLoader(registry: LoaderRegistry): Loader

    @Suppress("UNCHECKED_CAST")
    override fun build(multiFactory: LoaderRegistry) = buildLoader(multiFactory) as ModelLoader<Uri, Any>

    override fun teardown() {}
}
