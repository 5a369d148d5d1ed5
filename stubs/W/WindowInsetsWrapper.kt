// Stands in for AndroidX core's WindowInsetsCompat under the name the code uses: a is its
// implementation, whose f(typeMask) gives the insets of those types.
package W

import androidx.core.view.WindowInsetsCompat

class WindowInsetsWrapper(@JvmField val insets: WindowInsetsCompat) {
    @JvmField
    val a = this

    fun f(typeMask: Int) = insets.getInsets(typeMask).let { K.Insets(it.left, it.top, it.right, it.bottom) }
}
