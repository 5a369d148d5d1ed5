// Stands in for Firestore's FirestoreClient (Firestore is not served): the client whose sync engine a credential change reaches.
package core

class StoreClient(val syncEngine: SyncEngine)
