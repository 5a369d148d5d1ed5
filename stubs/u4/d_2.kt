// Stands in for Firestore's FirebaseAuthCredentialsProvider: b is its ID token listener, c the auth
// provider, M counts a token change.
package u4

class d_2(@JvmField val b: Any?) {
    @JvmField
    var c: E3.b_2? = null
    var tokenCounter = 0

    fun M() {
        tokenCounter++
    }
}
