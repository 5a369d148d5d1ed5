// Stands in for AndroidX core's WindowInsetsCompat.BuilderImpl: c sets the insets of some types, b builds.
package W

import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat

open class BuilderImpl(insets: WindowInsetsCompat) {
    private val builder = WindowInsetsCompat.Builder(insets)

    fun c(typeMask: Int, insets: Insets) {
        builder.setInsets(typeMask, insets)
    }

    fun b() = builder.build()
}
