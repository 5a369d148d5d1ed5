// Stands in for an unidentified library's predicate under the name the code uses.
package filters

interface EntryFilter {
    fun isEligible(value: Any): Boolean
}
