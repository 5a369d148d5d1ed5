// Stands in for AndroidX core's OnApplyWindowInsetsListener under the name the code uses (m).
package W

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

interface WindowInsetsListener : OnApplyWindowInsetsListener {
    fun m(view: View, windowInsets: WindowInsetsWrapper): WindowInsetsWrapper

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat) = m(v, WindowInsetsWrapper(insets)).insets
}
