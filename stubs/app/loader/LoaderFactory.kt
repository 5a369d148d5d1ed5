// Stands in for Glide's ModelLoaderFactory under the names RemoteSettingsContext uses.
package app.loader

import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.ModelLoader

interface LoaderFactory {
    fun build(factory: MultiModelLoaderFactory): ModelLoader<*, *>

    fun teardown()
}
