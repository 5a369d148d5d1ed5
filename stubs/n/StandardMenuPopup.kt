// Stands in for appcompat's StandardMenuPopup (package-private; R8 name): its popup window and anchor.
package n

import android.view.View
import o.DropdownPopup

class StandardMenuPopup(@JvmField val w: DropdownPopup) {
    @JvmField
    var B: View? = null

    fun b() = w.isShowing

    fun dismiss() = w.dismiss()
}
