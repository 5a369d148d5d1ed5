// Names ICU's number Modifier as the code does here: the one stand-in number.AffixModifier.
package number

typealias PatternEntry = AffixModifier
