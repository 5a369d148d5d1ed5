// Stands in for Firebase Auth (not served, a sign-in service): a keeps the listeners told of ID token changes.
package com.google.firebase.auth

class FirebaseAuth : E3.InternalAuthProvider {
    val idTokenListeners = mutableListOf<Any?>()

    fun a(listener: Any?) {
        idTokenListeners.add(listener)
    }
}
