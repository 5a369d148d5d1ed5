// Stands in for Firebase Realtime Database's Path (not served): the child keys from the root to a node.
package com.google.firebase.database.core

import com.google.firebase.database.snapshot.ChildKey

data class Path(val keys: List<ChildKey>)
