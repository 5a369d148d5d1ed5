// Stands in for Firestore's FirestoreClient (Firestore is not served): a client for one database.
package v4

import android.content.Context

class n_2(
    val context: Context, val databaseInfo: D0.I1_2, val authProvider: Any?, val appCheckProvider: Any?,
    val asyncQueue: C4.g_2, val metadataProvider: Any?, val componentProvider: s_2,
)
