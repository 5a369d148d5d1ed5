// Stands in for Paging's LoadState.NotLoading: no load is running; INITIAL has not reached the end.
package app.state

data class StateValueDefault(val endOfPaginationReached: Boolean) : StateValue() {
    companion object {
        @JvmField
        val INITIAL = StateValueDefault(false)
    }
}
