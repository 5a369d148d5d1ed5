// Stands in for two Glide loaders under one name: AssetUriLoader (asset uris) and ResourceLoader (resource ids through a uri loader).
package modelloader

import android.content.res.AssetManager
import android.content.res.Resources
import android.net.Uri
import com.bumptech.glide.load.model.AssetUriLoader
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ResourceLoader
import java.io.InputStream

@Suppress("UNCHECKED_CAST")
class LocalLoader private constructor(loader: ModelLoader<*, InputStream>) : ModelLoader<Any, InputStream> by (loader as ModelLoader<Any, InputStream>) {
    constructor(kind: Int, assets: AssetManager, factory: AssetFetcherFactory) : this(AssetUriLoader(assets, factory))

    constructor(resources: Resources, uriLoader: ModelLoader<Uri, InputStream>) : this(ResourceLoader(resources, uriLoader))
}
