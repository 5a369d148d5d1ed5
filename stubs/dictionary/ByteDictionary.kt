// Stands in for ICU4J's BytesDictionaryMatcher (package-private there): a dictionary trie of bytes and the transform of its characters.
package dictionary

class ByteDictionary(val characters: ByteArray, val transform: Int) : DictionaryMatcher()
