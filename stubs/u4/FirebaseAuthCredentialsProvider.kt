// Stands in for Firestore's FirebaseAuthCredentialsProvider: b is its ID token listener, c the auth
// provider, M counts a token change.
package u4

class FirebaseAuthCredentialsProvider(@JvmField val b: Any?) {
    @JvmField
    var c: E3.InternalAuthProvider? = null
    var tokenCounter = 0

    fun M() {
        tokenCounter++
    }
}
