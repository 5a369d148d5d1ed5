// Stands in for Paging's LoadState.Error: the last load failed.
package app.state

data class StateValueOverride(val error: Throwable) : StateValue()
