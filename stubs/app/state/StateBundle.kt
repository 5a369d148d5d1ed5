// Stands in for Paging's CombinedLoadStates: the merged states with those of the source and the mediator.
package app.state

data class StateBundle(
    val refresh: StateValue?,
    val prepend: StateValue?,
    val append: StateValue?,
    val source: StateQualifiers,
    val mediator: StateQualifiers?
)
