// Stands in for Firestore's Supplier: get hands out a value.
package C4

interface Supplier {
    fun get(): Any
}
