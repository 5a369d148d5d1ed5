// Stands in for an R8 outline of string concatenation: a builder holding both strings.
package strings

object StringBuilders {
    fun concat(first: String, second: String) = StringBuilder(first).append(second)
}
