// Stands in for ICU's CompactNotation: the compact style it formats in.
package notation

import com.ibm.icu.text.CompactDecimalFormat.CompactStyle

class CompactNotation(val style: CompactStyle)
