// Stands in for a merged runnable whose kind 4 is appcompat's CascadingMenuPopup submenu hover task: closes the next showing menu, then opens the hovered item's submenu.
package ui

import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import app.adapter2.DispatchAdapter
import menu.CascadingMenuPopup

class TaskRunnable(private val owner: DispatchAdapter, private val next: CascadingMenuPopup.CascadingMenuInfo?,
    private val item: MenuItem, private val menu: MenuBuilder, val kind: Int) : Runnable {
    override fun run() {
        val popup = owner.target as CascadingMenuPopup
        if (next != null) {
            popup.mShouldCloseImmediately = true
            next.menu.close(false)
            popup.mShouldCloseImmediately = false
        }
        if (item.isEnabled && item.hasSubMenu()) {
            menu.performItemAction(item, 4)
        }
    }
}
