// Stands in for AndroidX core's WindowInsetsCompat.BuilderImpl: c sets the insets of some types, b builds.
package W

import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat

open class i0_2(insets: r0_2) {
    private val builder = WindowInsetsCompat.Builder(insets.insets)

    fun c(typeMask: Int, insets: K.c_2) {
        builder.setInsets(typeMask, Insets.of(insets.a, insets.b, insets.c, insets.d))
    }

    fun b() = r0_2(builder.build())
}
