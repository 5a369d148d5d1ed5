// Stands in for an R8-outlined StringBuilder(String) under the name the code uses.
package strings

object TextBuilders {
    @JvmStatic
    fun startWith(text: String?): StringBuilder = java.lang.StringBuilder(text)
}
