// Stands in for Firebase Sessions' session update (not served): the session data its lifecycle service sent.
package sessions

class SessionUpdateAction(val sessionData: String)
