// Stands in for Glide's RegistryFactory (package-private there): a registry with each module's components registered.
package registry

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.module.LibraryGlideModule

object RegistryBuilder {
    /**
     * Starts from an empty Registry; Glide registers its default components before any module.
     */
    @JvmStatic
    fun build(glide: Glide, modules: List<*>) = Registry().also { registry ->
        modules.forEach { (it as LibraryGlideModule).registerComponents(glide.context, glide, registry) }
    }
}
