// Stands in for Firebase Realtime Database's Change (not served): a child event (1 removed, 2 added, 4 changed) with the new and old child.
package com.google.firebase.database.core.view

import com.google.firebase.database.snapshot.ChildKey
import com.google.firebase.database.snapshot.IndexedNode

class Change(val eventType: Int, val indexedNode: IndexedNode, val childKey: ChildKey?, val oldIndexedNode: IndexedNode?)
