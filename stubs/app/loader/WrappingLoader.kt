// Stands in for Glide's UrlLoader under the name the code uses: hands URLs on to Glide's UrlLoader over the GlideUrl loader it wraps.
package app.loader

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.stream.UrlLoader
import java.io.InputStream
import java.net.URL

@Suppress("UNCHECKED_CAST")
class WrappingLoader(loader: ModelLoader<*, *>, kind: Int) :
    ModelLoader<URL, InputStream> by UrlLoader(loader as ModelLoader<GlideUrl, InputStream>)
