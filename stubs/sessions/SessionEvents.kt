// Stands in for Firebase Sessions' handling of a session update (not served): keeps the latest for the session's subscribers.
package sessions

@Volatile
var latestSession: SessionUpdateAction? = null

fun processEvent(action: SessionUpdateAction) {
    latestSession = action
}
