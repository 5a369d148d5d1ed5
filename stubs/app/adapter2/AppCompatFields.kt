// Stands in for appcompat's and AndroidX core's menu fields the code reads (package-private or private there): each read through reflection.
package app.adapter2

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuHostHelper
import androidx.core.view.MenuProvider

@Suppress("UNCHECKED_CAST")
private fun <T> Any.field(owner: Class<*>, name: String) = owner.getDeclaredField(name).apply { isAccessible = true }.get(this) as T

val ActionMenuView.mOnMenuItemClickListener: ActionMenuView.OnMenuItemClickListener?
    get() = field(ActionMenuView::class.java, "mOnMenuItemClickListener")
val ActionMenuView.mMenuBuilderCallback: MenuBuilder.Callback?
    get() = field(ActionMenuView::class.java, "mMenuBuilderCallback")
/** The menu view's presenter (package-private there), as the view that asks it whether the overflow menu shows. */
val ActionMenuView.mPresenter: ActionMenuView?
    get() = takeIf { field<Any?>(ActionMenuView::class.java, "mPresenter") != null }
val Toolbar.mMenuHostHelper: MenuHostHelper
    get() = field(Toolbar::class.java, "mMenuHostHelper")
val Toolbar.mOnMenuItemClickListener: Toolbar.OnMenuItemClickListener?
    get() = field(Toolbar::class.java, "mOnMenuItemClickListener")
val Toolbar.mMenuView: ActionMenuView
    get() = field(Toolbar::class.java, "mMenuView")
val Toolbar.mMenuBuilderCallback: MenuBuilder.Callback?
    get() = field(Toolbar::class.java, "mMenuBuilderCallback")
val MenuHostHelper.mMenuProviders: List<MenuProvider>
    get() = field(MenuHostHelper::class.java, "mMenuProviders")
