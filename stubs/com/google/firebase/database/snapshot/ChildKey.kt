// Stands in for Firebase Realtime Database's ChildKey (not served): the name of a child.
package com.google.firebase.database.snapshot

data class ChildKey(val key: String)
