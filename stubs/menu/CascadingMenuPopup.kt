// Stands in for appcompat's CascadingMenuPopup (package-private) under the name the code uses: the handler of its submenu hover tasks and its showing menus.
package menu

import android.os.Handler
import android.os.Looper
import androidx.appcompat.view.menu.MenuBuilder

class CascadingMenuPopup {
    @JvmField
    val mSubMenuHoverHandler = Handler(Looper.getMainLooper())

    @JvmField
    val mShowingMenus = ArrayList<CascadingMenuInfo>()

    @JvmField
    var mShouldCloseImmediately = false

    class CascadingMenuInfo(@JvmField val menu: MenuBuilder)
}
