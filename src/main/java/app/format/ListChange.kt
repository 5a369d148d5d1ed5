package app.format

/** A change of the saved locations list: its type, the first position changed and how many items. */
class ListChange(@JvmField val type: Int, @JvmField val position: Int, @JvmField val count: Int) {
    /**
     * Values of type, one for each kind of list change.
     */
    companion object {
        const val CHANGED = 1
        const val INSERTED = 2
        const val REMOVED = 3
        const val MOVED = 4
    }
}
