// Names ICU4J's UCharacterProperty as the code does.
package unicode

typealias CharProperties = com.ibm.icu.impl.UCharacterProperty
