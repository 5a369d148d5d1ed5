// Stands in for Firestore's FieldPath (Firestore is not served): the segments of a field's path.
package model

class FieldLocation(private val segments: List<String>) {
    fun isEmpty() = segments.isEmpty()

    fun canonicalString() = segments.joinToString(".")
}
