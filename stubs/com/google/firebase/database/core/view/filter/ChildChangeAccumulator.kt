// Stands in for Firebase Realtime Database's ChildChangeAccumulator (not served): keeps the last change of each child.
package com.google.firebase.database.core.view.filter

import com.google.firebase.database.core.view.Change
import com.google.firebase.database.snapshot.ChildKey

class ChildChangeAccumulator {
    val changes = LinkedHashMap<ChildKey?, Change>()

    fun trackChildChange(change: Change) {
        // The last change wins; Firebase's merges them, so added then removed leaves nothing.
        changes[change.childKey] = change
    }
}
