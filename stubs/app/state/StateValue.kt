// Stands in for Paging's LoadState under the name the code uses (the real states are final, their constants internal): the load state of one end of a paged list.
package app.state

sealed class StateValue
