// Stands in for Firebase Realtime Database's Path (not served): a path of child names.
package database

import snapshot.ChildName

class DataPath(vararg segments: ChildName) {
    private val segments = segments.toList()

    fun isEmpty() = segments.isEmpty()

    /**
     * Empty path throws here; Firebase's Path returns null.
     */
    fun getFront() = segments.first()

    fun getBack() = segments.last()

    fun childKey(key: ChildName) = DataPath(*(segments + key).toTypedArray())

    fun childPath(other: DataPath) = DataPath(*(segments + other.segments).toTypedArray())

    override fun equals(other: Any?) = other is DataPath && other.segments == segments

    override fun hashCode() = segments.hashCode()

    override fun toString() = segments.joinToString("/", "/") { it.name }
}
