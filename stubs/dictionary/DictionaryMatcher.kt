// Stands in for ICU4J's DictionaryMatcher (package-private there): a break-iterator dictionary, as loadDictionary gives it.
package dictionary

abstract class DictionaryMatcher
