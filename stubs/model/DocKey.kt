// Stands in for Firestore's DocumentKey (Firestore is not served): a document's path.
package model

import collections.SortedCollection

data class DocKey(val path: String) {
    companion object {
        val emptyKeySet = SortedCollection<DocKey>()
    }
}
