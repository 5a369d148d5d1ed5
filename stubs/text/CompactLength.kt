// Names ICU's CompactDecimalFormat.CompactStyle as the code does.
package text

typealias CompactLength = com.ibm.icu.text.CompactDecimalFormat.CompactStyle
