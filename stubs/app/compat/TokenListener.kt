// Stands in for Firebase App Check's token listener (App Check is not served): told each new token.
package app.compat

fun interface TokenListener {
    fun onToken(token: String?)
}
