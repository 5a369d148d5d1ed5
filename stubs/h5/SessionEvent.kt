// Stands in for Firebase Sessions' SessionEvent (a Firebase backend): the event's type and session data.
package h5

class SessionEvent(val eventType: String, val sessionData: Map<String, Any?>)
