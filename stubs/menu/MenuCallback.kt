// Stands in for appcompat's MenuPresenter.Callback under the names the code uses: a menu closed, a submenu opened.
package menu

interface MenuCallback {
    fun onEvent(event: MenuModel, used: Boolean)

    fun canLoad(evt: MenuModel): Boolean
}
