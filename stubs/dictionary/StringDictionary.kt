// Stands in for ICU4J's CharsDictionaryMatcher (package-private there): a dictionary trie of UTF-16 units.
package dictionary

class StringDictionary : DictionaryMatcher() {
    var characters: CharSequence? = null
}
