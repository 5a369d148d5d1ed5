// Stands in for Firebase Realtime Database's ImmutableTree (not served): its visitor, told each path that holds a value.
package com.google.firebase.database.core.utilities

import com.google.firebase.database.core.Path

class ImmutableTree<T> {
    interface TreeVisitor<T, R> {
        fun onNodeValue(relativePath: Path, value: T, accumulator: R): R
    }
}
