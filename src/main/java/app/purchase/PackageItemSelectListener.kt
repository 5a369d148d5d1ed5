package app.purchase

import android.view.View

/** Told when a package row is tapped. */
fun interface PackageItemSelectListener {
    /**
     * view is the tapped row, and item is the package that row shows.
     */
    fun onSelected(view: View, item: PackageItem)
}
