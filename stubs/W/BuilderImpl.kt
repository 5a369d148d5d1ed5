// Stands in for AndroidX core's WindowInsetsCompat.BuilderImpl: c sets the insets of some types, b builds.
package W

import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat

open class BuilderImpl(insets: WindowInsetsWrapper) {
    private val builder = WindowInsetsCompat.Builder(insets.insets)

    fun c(typeMask: Int, insets: K.Insets) {
        builder.setInsets(typeMask, Insets.of(insets.a, insets.b, insets.c, insets.d))
    }

    fun b() = WindowInsetsWrapper(builder.build())
}
