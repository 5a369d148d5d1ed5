// Stands in for Firebase App Check's token result (App Check is not served): the token handed to the listeners.
package app.dispatch3

class TokenResult(@JvmField val token: String?)
