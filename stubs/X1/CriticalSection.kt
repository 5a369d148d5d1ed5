// Stands in for datatransport's SynchronizationGuard.CriticalSection: e runs the section and gives its result.
package X1

interface CriticalSection {
    fun e(): Any?
}
