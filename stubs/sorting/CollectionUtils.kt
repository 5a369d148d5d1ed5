// Stands in for the Kotlin standard library's sortWith under the name compiled code uses.
package sorting

object CollectionUtils {
    fun <T> sortWith(list: MutableList<T>, comparator: Comparator<in T>) = list.sortWith(comparator)
}
