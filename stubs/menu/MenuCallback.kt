// Stands in for appcompat's MenuPresenter.Callback under the names the code uses: a menu closed, a submenu opened.
package menu

import androidx.appcompat.view.menu.MenuBuilder

interface MenuCallback {
    fun onEvent(event: MenuBuilder, used: Boolean)

    fun canLoad(evt: MenuBuilder): Boolean
}
