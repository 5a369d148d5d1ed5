// Stands in for Paging's LoadStates: the refresh, prepend and append states of one source.
package app.state

data class StateQualifiers(val refresh: StateValue, val prepend: StateValue, val append: StateValue)
