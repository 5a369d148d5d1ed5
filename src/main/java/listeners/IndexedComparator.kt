package listeners

import android.util.Pair

/** Orders pending panels by the position each goes to. */
class IndexedComparator(private val kind: Int) : Comparator<Pair<Int, *>> {
    /**
     * Ascending by first; pairs with the same position compare equal.
     */
    override fun compare(a: Pair<Int, *>, b: Pair<Int, *>) = a.first.compareTo(b.first)
}
