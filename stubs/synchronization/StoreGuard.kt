// Stands in for datatransport's SynchronizationGuard: runs a block in the store's critical section.
package synchronization

interface StoreGuard {
    fun <T> runCriticalSection(block: () -> T): T
}
