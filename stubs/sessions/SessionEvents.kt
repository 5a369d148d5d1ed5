// Stands in for Firebase Sessions' handling of a session update (not served): no subscriber is told here.
package sessions

fun processEvent(action: SessionUpdateAction) {
}
