// Stands in for Firestore's FirebaseFirestore (not served): the database it talks to (databaseId);
// componentProviderFactory builds the component provider from the settings, context is the context,
// persistenceKey the persistence key, authProvider and appCheckProvider the credentials providers,
// clientProvider the lock, metadataProvider the metadata provider.
package com.google.firebase.firestore

import android.content.Context
import com.google.firebase.firestore.model.DatabaseId

class FirebaseFirestore(
    @JvmField val componentProviderFactory: e.Transformer, @JvmField val context: Context, @JvmField val databaseId: DatabaseId, @JvmField val persistenceKey: String,
    @JvmField val authProvider: Any?, @JvmField val appCheckProvider: Any?, @JvmField val settings: t4.FirebaseFirestoreSettings, @JvmField val metadataProvider: Any?,
) {
    @JvmField
    val clientProvider = Any()
}
