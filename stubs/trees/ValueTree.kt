// Stands in for Firebase Realtime Database's ImmutableTree (not served): a value and its child trees.
package trees

interface ValueTree<T> {
    val value: T?
    val children: Any?
    fun isEmpty(): Boolean
}
