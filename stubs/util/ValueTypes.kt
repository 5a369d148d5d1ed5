// Stands in for Firestore's UserDataWriter settings and value-case names (not served): how a pending server timestamp reads (an R8-unboxed ServerTimestampBehavior: 1 none, 2 estimate, 3 previous) and a case's name.
package util

object ValueTypes {
    @JvmField
    var serverTimestampBehavior = 1

    private val names = listOf("NULL_VALUE", "BOOLEAN_VALUE", "INTEGER_VALUE", "DOUBLE_VALUE", "TIMESTAMP_VALUE", "STRING_VALUE",
        "BYTES_VALUE", "REFERENCE_VALUE", "GEO_POINT_VALUE", "ARRAY_VALUE", "MAP_VALUE")

    @JvmStatic
    fun nameOf(valueTypeCase: Int) = names.getOrElse(valueTypeCase - 1) { "VALUETYPE_NOT_SET" }
}
