// Stands in for ICU4J's UnicodeSet.Filter (private there): which code points a set takes.
package unicodeset

interface CodePointFilter {
    fun contains(cp: Int): Boolean
}
