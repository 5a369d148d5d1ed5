// Stands in for Paging's LoadState.Loading: a load is running.
package app.state

object StateValueNull : StateValue()
