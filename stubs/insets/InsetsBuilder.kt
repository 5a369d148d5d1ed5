// Stands in for AndroidX core's WindowInsetsCompat.BuilderImpl (package-private): new insets from a view's, with the insets of some types set.
package insets

import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat

abstract class InsetsBuilder(insets: WindowInsetsCompat) {
    private val builder = WindowInsetsCompat.Builder(insets)

    fun setInsets(type: Int, value: Insets) {
        builder.setInsets(type, value)
    }

    fun build() = builder.build()
}
