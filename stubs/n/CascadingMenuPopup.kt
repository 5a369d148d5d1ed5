// Stands in for appcompat's CascadingMenuPopup (package-private; R8 name): its showing menus and their anchor.
package n

import android.view.View

class CascadingMenuPopup {
    @JvmField
    val mShowingMenus = ArrayList<CascadingMenuInfo>()

    @JvmField
    var mShownAnchorView: View? = null

    fun isShowing() = mShowingMenus.isNotEmpty() && mShowingMenus[0].window.isShowing

    /**
     * Dismisses first to last; appcompat dismisses last to first.
     */
    fun dismiss() = mShowingMenus.forEach { it.window.dismiss() }
}
