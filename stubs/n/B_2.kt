// Stands in for appcompat's StandardMenuPopup (package-private; R8 name): its popup window and anchor.
package n

import android.view.View
import o.K_2

class B_2(@JvmField val w: K_2) {
    @JvmField
    var B: View? = null

    fun b() = w.isShowing

    fun dismiss() = w.dismiss()
}
