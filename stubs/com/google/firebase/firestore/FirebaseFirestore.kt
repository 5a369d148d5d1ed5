// Stands in for Firestore's FirebaseFirestore (not served): the database it talks to (c, its database id);
// a builds the component provider from the settings h, b is the context, d the persistence key, e and f
// the credentials providers, i the lock, j the metadata provider.
package com.google.firebase.firestore

import android.content.Context
import com.google.firebase.firestore.model.DatabaseId

class FirebaseFirestore(
    @JvmField val a: e.Transformer, @JvmField val b: Context, @JvmField val c: Any?, @JvmField val d: String,
    @JvmField val e: Any?, @JvmField val f: Any?, @JvmField val h: t4.FirebaseFirestoreSettings, @JvmField val j: Any?,
) {
    @JvmField
    val i = Any()

    val databaseId get() = c as DatabaseId
}
