// Stands in for an unidentified library's two tables and their lock, which the code only fills.
package support

class LockedPair {
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var lock: Any? = null
}
