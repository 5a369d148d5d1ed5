// Stands in for AndroidX core's OnApplyWindowInsetsListener under the name and types the code uses.
package insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

interface InsetsListener : OnApplyWindowInsetsListener {
    fun onApplyInsets(v: View, windowInsets: WindowInsetsState): WindowInsetsState

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat) = onApplyInsets(v, WindowInsetsState(insets)).insets
}
