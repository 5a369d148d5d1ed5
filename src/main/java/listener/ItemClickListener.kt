package listener

import android.view.View

/** Told of a click on a list item. */
interface ItemClickListener {
    /**
     * obj is the item the clicked row holds, and it may be null.
     */
    fun onItemClick(view: View, obj: Any?)
}
