// Stands in for Paging's PlaceholderPaddedList (paging-runtime, not served): the loaded items of a paged list.
package app.state

interface PaddedListSnapshot {
    val itemCount: Int

    fun getItem(index: Int): Any
}
