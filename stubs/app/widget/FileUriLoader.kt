// Stands in for Glide's QMediaStoreUriLoader (its constructor is package-private) under the name the code uses: the real loader.
package app.widget

import android.content.Context
import android.net.Uri
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.stream.QMediaStoreUriLoader
import java.io.File

@Suppress("UNCHECKED_CAST")
class FileUriLoader(context: Context, fileLoader: ModelLoader<File, *>, uriLoader: ModelLoader<Uri, *>, resourceClass: Class<*>) :
    ModelLoader<Uri, Any> by (QMediaStoreUriLoader::class.java.declaredConstructors.single()
        .apply { isAccessible = true }
        .newInstance(context, fileLoader, uriLoader, resourceClass) as ModelLoader<Uri, Any>)
