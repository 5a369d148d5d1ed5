// Stands in for an R8-outlined helper (obfuscated name): the offset after a field and its separator.
package androidx.datastore.preferences.protobuf

object FieldOffset {
    @JvmStatic
    fun f(separator: Int, offset: Int, field: String): Int = offset + field.length + separator
}
