// Stands in for paging-runtime's diff callback over two placeholder-padded lists (not served): compares their items with the item callback.
package app.state

import androidx.recyclerview.widget.DiffUtil

class PaddedDiffCallback(
    private val oldList: PaddedListSnapshot,
    private val newList: PaddedListSnapshot,
    private val oldSize: Int,
    private val newSize: Int,
    private val callback: DiffUtil.ItemCallback<Any>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldSize

    override fun getNewListSize() = newSize

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        callback.areItemsTheSame(oldList.getItem(oldItemPosition), newList.getItem(newItemPosition))

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        callback.areContentsTheSame(oldList.getItem(oldItemPosition), newList.getItem(newItemPosition))

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int) =
        callback.getChangePayload(oldList.getItem(oldItemPosition), newList.getItem(newItemPosition))
}
