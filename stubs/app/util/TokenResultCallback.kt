// Stands in for Firebase Realtime Database's token completion listener (not served), which the code names without an import.
package app.util

interface TokenResultCallback {
    fun onTokenResult(token: Any?)
}
