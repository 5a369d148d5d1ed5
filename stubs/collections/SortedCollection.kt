// Stands in for Firestore's ImmutableSortedSet (Firestore is not served): a set that insert and erase copy.
package collections

class SortedCollection<T>(private val items: Set<T> = emptySet()) : Iterable<T> {
    fun insert(item: T) = SortedCollection(items + item)

    fun erase(item: T) = SortedCollection(items - item)

    /**
     * Iterates in the set's own order, not sorted like Firestore's.
     */
    override fun iterator() = items.iterator()
}
