// Stands in for Firestore's ImmutableSortedSet (Firestore is not served): a sorted set whose insert returns a new set.
package collection

class PersistentSortedSet<T>(items: List<T>, private val comparator: Comparator<in T>) : Iterable<T> {
    private val items = items.sortedWith(comparator)

    fun insert(item: T) = PersistentSortedSet(items.filter { comparator.compare(it, item) != 0 } + item, comparator)

    override fun iterator() = items.iterator()
}
