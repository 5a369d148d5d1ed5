// Stands in for Firebase Realtime Database's GetTokenCallback (not served) under the name the code uses: told the auth token, or why there is none.
package callback

interface MessageCallback {
    fun onSuccess(token: String)

    fun onError(errorMessage: String?)
}
