// Stands in for an unidentified library's holder of a set and a list, which the code only fills.
package support

class SetListHolder(@JvmField val kind: Int, flag: Boolean) {
    @JvmField
    var set: Any? = null

    @JvmField
    var list: Any? = null
}
