// Stands in for AndroidX core's OnApplyWindowInsetsListener under the name the code uses (m).
package W

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

interface s_2 : OnApplyWindowInsetsListener {
    fun m(view: View, windowInsets: r0_2): r0_2

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat) = m(v, r0_2(insets)).insets
}
