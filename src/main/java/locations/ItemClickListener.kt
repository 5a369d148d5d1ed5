package locations

import android.view.View

/** Told when a list item's view is tapped, with the item it shows. */
interface ItemClickListener {
    /**
     * item is never null, unlike obj in the other ItemClickListener.
     */
    fun onItemClick(view: View, item: Any)
}
