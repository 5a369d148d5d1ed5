// Stands in for an outside library's value provider.
package inject

interface ValueSupplier {
    fun get(): Any?
}
