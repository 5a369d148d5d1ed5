// Stands in for Firestore's FirestoreClient (Firestore is not served): a client for one database.
package v4

import android.content.Context

class FirestoreClient(
    val context: Context, val databaseInfo: D0.DatabaseInfo, val authProvider: Any?, val appCheckProvider: Any?,
    val asyncQueue: C4.AsyncQueue, val metadataProvider: Any?, val componentProvider: ComponentProvider,
)
