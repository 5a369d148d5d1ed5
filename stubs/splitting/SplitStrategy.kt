// Stands in for Guava's Splitter.Strategy (private there): the separator it splits at; nothing here splits.
package splitting

import matching.CharPredicates

class SplitStrategy(separator: CharPredicates, kind: Int)
