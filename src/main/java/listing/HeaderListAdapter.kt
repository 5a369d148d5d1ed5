package listing

/** A list adapter whose item rows follow a header row; CompositeHandler hands it a change of its items at their rows. */
interface HeaderListAdapter {
    /**
     * Positions are adapter rows, so they count the header row before the items.
     */
    fun notifyItemMoved(fromPosition: Int, toPosition: Int)

    fun notifyItemRangeInserted(positionStart: Int, itemCount: Int)

    fun notifyItemRangeRemoved(positionStart: Int, itemCount: Int)

    fun notifyItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?)
}
