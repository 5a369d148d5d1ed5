// Stands in for Firebase Realtime Database's NamedNode (not served): a child with its name.
package com.google.firebase.database.snapshot

class NamedNode(val name: ChildKey, val node: Node)
