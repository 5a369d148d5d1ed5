// Stands in for appcompat's CascadingMenuPopup (package-private; R8 name): its showing menus and their anchor.
package n

import android.view.View

class CascadingMenuPopup {
    @JvmField
    val w = ArrayList<CascadingMenuInfo>()

    @JvmField
    var D: View? = null

    fun b() = w.isNotEmpty() && w[0].a.isShowing

    fun dismiss() = w.forEach { it.a.dismiss() }
}
