// Stands in for Firestore's map of document keys to their versions (ImmutableSortedMap<DocumentKey, SnapshotVersion>).
package collections

import model.SnapshotVersion
import java.util.TreeMap

class DocumentVersions : TreeMap<String, SnapshotVersion>()
