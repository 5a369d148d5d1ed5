// Stands in for ICU's KeyTypeData: its key-to-types table, read by the code only to load the class.
package keytypes

object KeyTypeTable {
    @JvmField
    val typeMap = HashMap<String, Set<String>>()
}
