// Stands in for AndroidX core's WindowInsetsCompat under the name the code uses (its impl is package-private): a view's window insets, read through impl.
package insets

import androidx.core.view.WindowInsetsCompat

class WindowInsetsState(val insets: WindowInsetsCompat) {
    val impl: WindowInsetsCompat get() = insets
}
