// Stands in for Firestore's ImmutableSortedMap (Firestore is not served): a sorted map whose insert returns a new map.
package collection

import java.util.TreeMap

class PersistentSortedMap<K, V>(private val map: TreeMap<K, V>) : Iterable<Map.Entry<K, V>> {
    fun insert(key: K, value: V) = PersistentSortedMap(TreeMap(map).apply { put(key, value) })

    override fun iterator() = map.entries.iterator()
}
