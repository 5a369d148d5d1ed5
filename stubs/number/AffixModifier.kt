// Stands in for ICU's number Modifier: the prefix and suffix put around a formatted number.
package number

interface AffixModifier {
    val prefix: String
    val suffix: String
}
