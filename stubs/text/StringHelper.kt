// Stands in for an R8 outline: appends two strings to a builder and returns its text.
package text

object StringHelper {
    @JvmStatic
    fun concat(builder: StringBuilder, first: String, second: String) = builder.append(first).append(second).toString()
}
