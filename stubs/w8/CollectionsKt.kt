// Names the standard library's Collection.plus(Iterable) as compiled code calls it: J0.
package w8

object CollectionsKt {
    @JvmStatic
    fun J0(first: Collection<Any?>, second: Iterable<Any?>): List<Any?> = first + second
}
