// Stands in for Firebase Storage's TaskListenerImpl.OnRaise (obfuscated name; Firebase Storage is not served).
package com.google.firebase.storage

interface m_2 {
    fun a(value: Any?, snapshot: b_2)
}
