// Stands in for Firestore's LocalViewChanges (Firestore is not served): the documents a view of a target added and removed.
package local

import collections.SortedCollection
import model.DocKey

class ViewChangeSet(
    val targetId: Int,
    val fromCache: Boolean,
    val added: SortedCollection<DocKey>,
    val removed: SortedCollection<DocKey>
)
