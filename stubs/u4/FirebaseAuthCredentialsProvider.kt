// Stands in for Firestore's FirebaseAuthCredentialsProvider: idTokenListener is its ID token listener,
// internalAuthProvider the auth provider, onIdTokenChanged counts a token change.
package u4

class FirebaseAuthCredentialsProvider(@JvmField val idTokenListener: Any?) {
    @JvmField
    var internalAuthProvider: E3.InternalAuthProvider? = null
    var tokenCounter = 0

    fun onIdTokenChanged() {
        tokenCounter++
    }
}
