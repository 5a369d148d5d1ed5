// Stands in for appcompat's StandardMenuPopup (package-private; R8 name): its popup window and anchor.
package n

import android.view.View
import o.DropdownPopup

class StandardMenuPopup(@JvmField val mPopup: DropdownPopup) {
    @JvmField
    var mShownAnchorView: View? = null

    fun isShowing() = mPopup.isShowing

    fun dismiss() = mPopup.dismiss()
}
