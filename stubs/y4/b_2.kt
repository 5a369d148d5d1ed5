// Stands in for Firestore's IndexOffset: a = read time, b = document key, c = largest batch id;
// b(other) orders offsets, c(document) is the offset of a document.
package y4

class b_2(@JvmField val a: Long, @JvmField val b: h_2, @JvmField val c: Int) {
    fun b(other: b_2) = compareValuesBy(this, other, { it.a }, { it.b }, { it.c })

    companion object {
        @JvmStatic
        fun c(document: k_2) = b_2(document.readTime, document.key, -1)
    }
}
