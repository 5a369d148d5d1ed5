// Stands in for ICU's number Modifier: what is put around a formatted number (the code only passes it on).
package number

interface AffixModifier
