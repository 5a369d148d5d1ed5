// Names ICU's NumberFormat.Field as the code does.
package text

typealias FieldKind = com.ibm.icu.text.NumberFormat.Field
