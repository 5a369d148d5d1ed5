// Stands in for ICU4J's UnicodeSet.NO_VERSION (private there): the age of an unassigned code point.
package unicodeset

import com.ibm.icu.util.VersionInfo

object CodePointSet {
    @JvmField
    val NO_VERSION: VersionInfo = VersionInfo.getInstance(0, 0, 0, 0)
}
