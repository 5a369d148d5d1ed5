// Stands in for Firebase Realtime Database's ImmutableTree of values (not served): the value at each path.
package database

import com.google.firebase.database.core.Path

class ValueTree(private val values: Map<Path, Any?>) {
    fun valueAt(path: Path) = values[path]
}
