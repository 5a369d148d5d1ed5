// Stands in for Glide's ModelLoaderFactory under the name the code uses: Glide's build hands over to createLoader.
package modelloader

import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory

interface LoaderFactory : ModelLoaderFactory<Any, Any> {
    fun createLoader(registry: MultiModelLoaderFactory): ModelLoader<*, *>

    @Suppress("UNCHECKED_CAST")
    override fun build(multiFactory: MultiModelLoaderFactory) = createLoader(multiFactory) as ModelLoader<Any, Any>

    override fun teardown() {}
}
