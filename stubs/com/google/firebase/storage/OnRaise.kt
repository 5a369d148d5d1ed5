// Stands in for Firebase Storage's TaskListenerImpl.OnRaise (obfuscated name; Firebase Storage is not served).
package com.google.firebase.storage

interface OnRaise {
    fun a(value: Any?, snapshot: TaskSnapshot)
}
