// Stands in for appcompat's CascadingMenuPopup (package-private; R8 name): its showing menus and their anchor.
package n

import android.view.View

class e_2 {
    @JvmField
    val w = ArrayList<d_2>()

    @JvmField
    var D: View? = null

    fun b() = w.isNotEmpty() && w[0].a.isShowing

    fun dismiss() = w.forEach { it.a.dismiss() }
}
